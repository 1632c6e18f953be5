/*
 * Hosts GeneralLedgerDetailsFragment under the general ledger title and financials subtitle, with
 * the enter transition postponed; it reads nothing from the intent and leaves up navigation to the
 * base class.
 */
package com.pelnorio.android.mycommunity.financials.activity;

import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.framework.BaseToolbarActivity;
import com.pelnorio.android.mycommunity.financials.fragment.GeneralLedgerDetailsFragment;

public class GeneralLedgerDetailsActivity extends BaseToolbarActivity {

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setTitle(R.string.types_general_ledger);

    getSupportActionBar().setSubtitle(R.string.financials_subtitle);

    // The fragment takes no arguments, so nothing is read from the intent.
    showContent();

    // Holds the enter transition until startPostponedEnterTransition is called for this activity.
    ActivityCompat.postponeEnterTransition(this);
  }

  private void showContent() {
    FragmentManager fm = getSupportFragmentManager();
    GeneralLedgerDetailsFragment existingFragment =
        (GeneralLedgerDetailsFragment) fm.findFragmentByTag(GeneralLedgerDetailsFragment.class.getSimpleName());
    if (null == existingFragment) {
      postFragment(GeneralLedgerDetailsFragment.newInstance());
    }
  }

}
