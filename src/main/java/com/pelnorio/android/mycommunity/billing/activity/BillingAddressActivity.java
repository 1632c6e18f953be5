/*
 * Shows the billing address screen: after the base activity's own setup, onCreate sets the title
 * and adds a BillingAddressFragment through postFragment.
 */
package com.pelnorio.android.mycommunity.billing.activity;

import android.os.Bundle;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.billing.fragment.BillingAddressFragment;

/**
 * An activity for displaying and editing billing address details.
 */
public class BillingAddressActivity extends BaseAdditionalInfoActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.billing_addressTitle);
        addBillingAddressFragment();
    }

    private void addBillingAddressFragment() {
        BillingAddressFragment fragment = (BillingAddressFragment) getSupportFragmentManager()
                .findFragmentByTag(BillingAddressFragment.class.getSimpleName());
        // A fragment already held under the class-name tag is kept, so only a missing one gets
        // posted.
        if (fragment == null) {
            postFragment(BillingAddressFragment.newInstance());
        }
    }
}
