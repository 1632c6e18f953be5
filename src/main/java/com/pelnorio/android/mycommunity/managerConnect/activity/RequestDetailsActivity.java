/*
 * Toolbar screen for one request's details, entered with a postponed transition and left with the
 * stay animation. It reads the required request from the intent and hosts a details fragment for
 * it.
 */
package com.pelnorio.android.mycommunity.managerConnect.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.framework.BaseToolbarActivity;
import com.pelnorio.android.mycommunity.core.util.Preconditions;
import com.pelnorio.android.mycommunity.core.util.TransitionUtil;
import com.pelnorio.android.mycommunity.data.entity.Request;
import com.pelnorio.android.mycommunity.managerConnect.fragment.RequestDetailsFragment;

public class RequestDetailsActivity extends BaseToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the fragment is posted, so the enter transition waits until
        // startPostponedEnterTransition is called for this activity.
        ActivityCompat.postponeEnterTransition(this);

        Request request = getIntent().getParcelableExtra("com.pelnorio.android.mycommunity.REQUEST");
        Preconditions.checkNotNull(request, "Request can't be null");

        setTitle(getString(R.string.title_activity_request_details));
        showDetailsFragment(request);
    }

    private void showDetailsFragment(Request request) {
        RequestDetailsFragment fragment =
                (RequestDetailsFragment) getSupportFragmentManager()
                        .findFragmentByTag(RequestDetailsFragment.class.getSimpleName());
        if (fragment == null) {
            fragment = RequestDetailsFragment.newInstance(request);
            postFragment(fragment);
        }
    }

    @Override
    protected void navigateUp(Intent intent) {
        TransitionUtil.finishWithTransition(this, R.anim.stay);
    }

    /**
     * The same stay animation that navigateUp finishes with.
     */
    protected int getExitAnimation() {
        return R.anim.stay;
    }
}
