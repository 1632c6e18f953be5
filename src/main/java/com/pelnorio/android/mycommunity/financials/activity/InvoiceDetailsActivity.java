/*
 * Hosts InvoiceDetailsFragment for the invoice taken from the launching intent, under the invoice
 * payable header, adding the fragment only when none exists yet.
 */
package com.pelnorio.android.mycommunity.financials.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.framework.BaseToolbarActivity;
import com.pelnorio.android.mycommunity.data.entity.Invoice;
import com.pelnorio.android.mycommunity.financials.fragment.InvoiceDetailsFragment;

public class InvoiceDetailsActivity extends BaseToolbarActivity {

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setTitle(R.string.invoice_payable_header);

    // Null when the extra is missing; the value is passed to newInstance without a check.
    Invoice invoice = getIntent().getParcelableExtra("com.pelnorio.android.mycommunity.INVOICE");

    showContent(invoice);
  }

  private void showContent(Invoice invoice) {
    FragmentManager fragmentManager = getSupportFragmentManager();
    InvoiceDetailsFragment existingFragment =
        (InvoiceDetailsFragment) fragmentManager.findFragmentByTag(InvoiceDetailsFragment.class.getSimpleName());

    if (null == existingFragment) {
      postFragment(InvoiceDetailsFragment.newInstance(invoice));
    }
  }
}
