/*
 * Lists the documents attached to one insurance claim by posting a list fragment for the reference
 * number of the claim passed under "param_claim". As the comment list does, it re-attaches that
 * claim under "claim" when an up intent is built, so a parent that reads "claim" gets the same
 * claim back.
 */
package com.pelnorio.android.mycommunity.insurance.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.framework.BaseToolbarActivity;
import com.pelnorio.android.mycommunity.core.util.Preconditions;
import com.pelnorio.android.mycommunity.data.entity.InsuranceClaim;
import com.pelnorio.android.mycommunity.insurance.fragment.InsuranceClaimDocumentListFragment;

public class InsuranceClaimDocumentListActivity extends BaseToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.attachments_title);

        final InsuranceClaim claim = getIntent().getParcelableExtra("param_claim");
        // Checked before the reference number is read from it.
        Preconditions.checkNotNull(claim, "Required parameter missing");
        showDocumentList(claim.getReferenceNumber());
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
     * Shared by the framework and support-library parent-intent overrides, so both build the same
     * intent.
     */
    private Intent addClaimExtra(@Nullable final Intent intent) {
        intent.putExtra("claim", (InsuranceClaim) getIntent().getParcelableExtra("param_claim"));
        return intent;
    }

    /**
     * The claim's reference number arrives here as claimNumber. A fragment found under the class's
     * simple name is reused instead of posting a second one.
     */
    private void showDocumentList(@NonNull final String claimNumber) {
        final InsuranceClaimDocumentListFragment fragment = (InsuranceClaimDocumentListFragment) getSupportFragmentManager()
                .findFragmentByTag(InsuranceClaimDocumentListFragment.class.getSimpleName());

        if (fragment == null) {
            postFragment(InsuranceClaimDocumentListFragment.newInstance(claimNumber));
        }
    }

}
