/*
 * Shows the comments of one insurance claim by posting a comment list fragment built from the
 * claim's reference number. The claim arrives in the launching intent under "param_claim". When an
 * up-navigation intent is built, the claim is read again and copied under "claim", the key
 * InsuranceClaimDetailsActivity reads in its onCreate.
 */
package com.pelnorio.android.mycommunity.insurance.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.framework.BaseToolbarActivity;
import com.pelnorio.android.mycommunity.data.entity.InsuranceClaim;
import com.pelnorio.android.mycommunity.insurance.fragment.InsuranceClaimCommentListFragment;

public class InsuranceClaimCommentListActivity extends BaseToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.insurance_claim_tracker_comments);
        final InsuranceClaim claim = getIntent().getParcelableExtra("param_claim");
        // The launching intent must carry the claim, but only its reference number is handed to
        // the fragment.
        showCommentList(claim.getReferenceNumber());
    }

    @Override
    public Intent getParentActivityIntent() {
        return addClaimExtra(super.getParentActivityIntent());
    }

    @Override
    public Intent getSupportParentActivityIntent() {
        return addClaimExtra(super.getSupportParentActivityIntent());
    }

    /**
     * Both parent-intent overrides route through here, so the framework and support-library up
     * paths build the same intent.
     */
    private Intent addClaimExtra(@Nullable final Intent intent) {
        intent.putExtra("claim", (InsuranceClaim) getIntent().getParcelableExtra("param_claim"));
        return intent;
    }

    private void showCommentList(@NonNull final String referenceNumber) {
        final InsuranceClaimCommentListFragment fragment = (InsuranceClaimCommentListFragment) getSupportFragmentManager()
                .findFragmentByTag(InsuranceClaimCommentListFragment.class.getSimpleName());

        // A fragment already registered under the class's simple name, for example one restored
        // after recreation, is kept; a new one is posted only when the lookup finds nothing.
        if (fragment == null) {
            postFragment(InsuranceClaimCommentListFragment.newInstance(referenceNumber));
        }
    }
}
