/*
 * Shows a screen titled with the invoice reject reason string and hosts one
 * InvoiceRejectReasonFragment built for the Invoice carried in the launching intent.
 */
package com.pelnorio.android.mycommunity.financials.activity;

import android.os.Bundle;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.framework.BaseToolbarActivity;
import com.pelnorio.android.mycommunity.data.entity.Invoice;
import com.pelnorio.android.mycommunity.financials.fragment.InvoiceRejectReasonFragment;

public class InvoiceRejectReasonActivity extends BaseToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.invoices_reject_reason_title);

        // The invoice arrives as a parcelable extra under this key; if the intent lacks it, null
        // is passed on to the fragment.
        Invoice invoice = getIntent().getParcelableExtra("com.pelnorio.android.mycommunity.INVOICE");
        showRejectReasonFragment(invoice);
    }

    private void showRejectReasonFragment(Invoice invoice) {
        // If a fragment is already registered under the class's simple name, nothing new is
        // posted, so a second copy is not stacked on top of it.
        InvoiceRejectReasonFragment fragment = (InvoiceRejectReasonFragment) getSupportFragmentManager().findFragmentByTag(InvoiceRejectReasonFragment.class.getSimpleName());
        if (fragment != null) {
            return;
        }

        fragment = InvoiceRejectReasonFragment.newInstance(invoice);
        postFragment(fragment);
    }

}
