/*
 * Shows the credit card details screen: after base setup, onCreate sets the title and posts a
 * CreditCardDetailsFragment unless one is already registered under its simple class name.
 */
package com.pelnorio.android.mycommunity.billing.activity;

import android.os.Bundle;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.billing.fragment.CreditCardDetailsFragment;

public class CreditCardDetailsActivity extends BaseAdditionalInfoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.billing_creditCardDetails);
        addCreditCardDetailsFragment();
    }

    private void addCreditCardDetailsFragment() {
        CreditCardDetailsFragment fragment = (CreditCardDetailsFragment) getSupportFragmentManager()
                .findFragmentByTag(CreditCardDetailsFragment.class.getSimpleName());
        // Posting only on a failed lookup keeps a single fragment of this type.
        if (fragment == null) {
            postFragment(CreditCardDetailsFragment.newInstance());
        }
    }
}
