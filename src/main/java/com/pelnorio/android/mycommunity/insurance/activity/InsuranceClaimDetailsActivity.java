/*
 * Shows one insurance claim's details by posting a details fragment for the claim passed under
 * "claim", after postponing the activity's enter transition. Up navigation does not follow the
 * parent intent: navigateUp finishes the activity with the fade_out_with_zoom exit animation. The
 * parent-intent overrides still add the claim's policy number under
 * InsuranceClaimListActivity.INTENT_POLICY_NUMBER, the extra that activity requires in its
 * onCreate.
 */
package com.pelnorio.android.mycommunity.insurance.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.framework.BaseToolbarActivity;
import com.pelnorio.android.mycommunity.core.util.Preconditions;
import com.pelnorio.android.mycommunity.core.util.TransitionUtil;
import com.pelnorio.android.mycommunity.data.entity.InsuranceClaim;
import com.pelnorio.android.mycommunity.insurance.fragment.InsuranceClaimDetailsFragment;

public class InsuranceClaimDetailsActivity extends BaseToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.insurance_claim_tracker_nav_claims);
        final InsuranceClaim claim = getIntent().getParcelableExtra("claim");
        // The claim is checked here, before the transition is postponed or the fragment is built,
        // because the fragment is built from it.
        Preconditions.checkNotNull(claim, "Claim can't be null");
        // Postponed before the fragment is posted; the enter transition waits until
        // startPostponedEnterTransition is called, which this class does not do itself.
        ActivityCompat.postponeEnterTransition(this);
        showDetailsFragment(claim);
    }

    @Override public Intent getParentActivityIntent() {
        return addPolicyNumberExtra(super.getParentActivityIntent());
    }

    @Override public Intent getSupportParentActivityIntent() {
        return addPolicyNumberExtra(super.getSupportParentActivityIntent());
    }

    private Intent addPolicyNumberExtra(@Nullable final Intent intent) {
        // Reads the claim again from the launching intent instead of keeping it in a field, and
        // passes on only its policy number.
        intent.putExtra(InsuranceClaimListActivity.INTENT_POLICY_NUMBER, ((InsuranceClaim) getIntent().getParcelableExtra("claim")).getPolicyNumber());
        return intent;
    }

    private void showDetailsFragment(@NonNull final InsuranceClaim claim) {
        final InsuranceClaimDetailsFragment fragment = (InsuranceClaimDetailsFragment) getSupportFragmentManager()
                .findFragmentByTag(InsuranceClaimDetailsFragment.class.getSimpleName());

        if (fragment == null) {
            postFragment(InsuranceClaimDetailsFragment.newInstance(claim));
        }
    }

    @Override
    protected void navigateUp(@Nullable final Intent upIntent) {
        TransitionUtil.finishWithTransition(this, getExitAnimation());
    }

    @Override
    protected int getExitAnimation() {
        return R.anim.fade_out_with_zoom;
    }
}
