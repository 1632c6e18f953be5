/*
 * Lists the claims under one insurance policy by posting a claim list fragment built from the
 * policy number and insurance id in the launching intent.
 */
package com.pelnorio.android.mycommunity.insurance.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.framework.BaseToolbarActivity;
import com.pelnorio.android.mycommunity.core.util.Preconditions;
import com.pelnorio.android.mycommunity.insurance.fragment.InsuranceClaimListFragment;

public class InsuranceClaimListActivity extends BaseToolbarActivity {

    /**
     * Public so that other screens use the same key: InsuranceClaimDetailsActivity writes it into
     * its parent intent, and this activity requires it.
     */
    public static final String INTENT_POLICY_NUMBER = "policy_number";
    private static final String INTENT_INSURANCE_ID = "insurance_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.insurance_claims);
        final String policyNumber = getIntent().getStringExtra(INTENT_POLICY_NUMBER);
        Preconditions.checkNotNull(policyNumber, "Policy Number missing");
        // Optional: an intent without "insurance_id" yields 0, which is passed to the fragment
        // unchanged.
        final int insuranceId = getIntent().getIntExtra(INTENT_INSURANCE_ID, 0);
        showClaimList(policyNumber, insuranceId);
    }

    private void showClaimList(@NonNull final String policyNumber, final int insuranceId) {
        final InsuranceClaimListFragment fragment = (InsuranceClaimListFragment) getSupportFragmentManager()
                .findFragmentByTag(InsuranceClaimListFragment.class.getSimpleName());

        // Posted only when no fragment is registered under the class's simple name, so recreation
        // does not stack a second list.
        if (fragment == null) {
            postFragment(InsuranceClaimListFragment.newInstance(policyNumber, insuranceId));
        }
    }
}
