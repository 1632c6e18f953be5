/*
 * Shows the details of one insurance, identified by a long id from the launching intent, through a
 * details fragment.
 */
package com.pelnorio.android.mycommunity.insurance.activity;

import android.os.Bundle;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.framework.BaseToolbarActivity;
import com.pelnorio.android.mycommunity.core.util.Preconditions;
import com.pelnorio.android.mycommunity.insurance.fragment.InsuranceDetailsFragment;

public class InsuranceDetailsActivity extends BaseToolbarActivity{

    /**
     * The key string is "invoice_id" although it holds the insurance id; callers must put the id
     * under this exact string.
     */
    private static final String INTENT_INSURANCE_ID = "invoice_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.insurance_details_title);
        // -1 marks a missing id. The value must be stored as a long, because Bundle returns the
        // default -1 for an int stored under the same key.
        final long insuranceId = getIntent().getLongExtra(INTENT_INSURANCE_ID, -1);
        Preconditions.checkArgument(insuranceId != -1, "Insurance ID missing");
        showDetailsFragment(insuranceId);
    }

    private void showDetailsFragment(long insuranceId) {
        final InsuranceDetailsFragment fragment = (InsuranceDetailsFragment) getSupportFragmentManager()
                .findFragmentByTag(InsuranceDetailsFragment.class.getSimpleName());

        if (fragment == null) {
            postFragment(InsuranceDetailsFragment.newInstance(insuranceId));
        }
    }
}
