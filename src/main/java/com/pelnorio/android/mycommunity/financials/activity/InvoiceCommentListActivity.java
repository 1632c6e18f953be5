/*
 * Hosts InvoiceCommentListFragment for the invoice passed in the launching intent, under the
 * invoice comments title; the invoice is checked before any fragment is created.
 */
package com.pelnorio.android.mycommunity.financials.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.framework.BaseToolbarActivity;
import com.pelnorio.android.mycommunity.core.util.Preconditions;
import com.pelnorio.android.mycommunity.data.entity.Invoice;
import com.pelnorio.android.mycommunity.financials.fragment.InvoiceCommentListFragment;

public class InvoiceCommentListActivity extends BaseToolbarActivity {

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(R.string.invoice_comments_title);

    // getParcelableExtra returns null when the invoice extra is absent.
    Invoice invoice = getIntent().getParcelableExtra("com.pelnorio.android.mycommunity.INVOICE");
    // Runs before showContent, so a missing invoice is caught here rather than inside the
    // fragment.
    Preconditions.checkNotNull(invoice, "Required parameter invoice missing");

    showContent(invoice);
  }

  private void showContent(Invoice invoice) {
    FragmentManager fragmentManager = getSupportFragmentManager();
    InvoiceCommentListFragment existingFragment =
        (InvoiceCommentListFragment) fragmentManager.findFragmentByTag(InvoiceCommentListFragment.class.getSimpleName());

    if (null == existingFragment) {
      postFragment(InvoiceCommentListFragment.newInstance(invoice));
    }
  }
}
