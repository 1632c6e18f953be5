/*
 * Toolbar screen that lists a request's attachments. The request from the launching intent is
 * required and goes to a new attachments list fragment.
 */
package com.pelnorio.android.mycommunity.managerConnect.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.framework.BaseToolbarActivity;
import com.pelnorio.android.mycommunity.core.util.Preconditions;
import com.pelnorio.android.mycommunity.data.entity.Request;
import com.pelnorio.android.mycommunity.managerConnect.fragment.RequestAttachmentsListFragment;

public class RequestAttachmentsListActivity extends BaseToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_attachments);

        Request request = getIntent().getParcelableExtra("com.pelnorio.android.mycommunity.REQUEST");
        // The request is checked before any fragment work begins.
        Preconditions.checkNotNull(request, "Missing required parameter PARAM_REQUEST");

        showAttachmentsFragment(request);
    }

    private void showAttachmentsFragment(Request request) {
        final FragmentManager fm = getSupportFragmentManager();
        RequestAttachmentsListFragment fragment = (RequestAttachmentsListFragment) fm.findFragmentByTag(RequestAttachmentsListFragment.class.getSimpleName());

        // A new fragment is posted only when none with this tag exists, as on first creation; one
        // restored after recreation keeps the request it was given.
        if (fragment == null) {
            fragment = RequestAttachmentsListFragment.newInstance(request);
            postFragment(fragment);
        }
    }
}
