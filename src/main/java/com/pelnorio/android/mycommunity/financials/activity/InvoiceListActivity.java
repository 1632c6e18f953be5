/*
 * Hosts InvoiceListFragment under the invoice payable header with a flat toolbar; the fragment
 * takes no arguments and is added only when none exists yet.
 */
package com.pelnorio.android.mycommunity.financials.activity;

import android.os.Bundle;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.framework.BaseToolbarActivity;
import com.pelnorio.android.mycommunity.financials.fragment.InvoiceListFragment;
import com.pelnorio.android.mycommunity.financials.util.FinancialUIUtils;

public class InvoiceListActivity extends BaseToolbarActivity {

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setTitle(R.string.invoice_payable_header);

    // Runs after setTitle, so anything it writes to the action bar is applied after that title.
    FinancialUIUtils.setActionBarTitle(this, 0);

    // Zero elevation removes the toolbar's shadow over the content below it.
    ViewCompat.setElevation(getToolbar(), 0);

    showContent();
  }

  private void showContent() {
    FragmentManager fm = getSupportFragmentManager();
    InvoiceListFragment existingFragment =
        (InvoiceListFragment) fm.findFragmentByTag(InvoiceListFragment.class.getSimpleName());
    if (null == existingFragment) {
      postFragment(InvoiceListFragment.newInstance());
    }
  }
}
