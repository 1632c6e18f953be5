package com.pelnorio.android.mycommunity.financials.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.drawer.activity.DrawerBaseActivity;
import com.pelnorio.android.mycommunity.financials.fragment.FinancialsFragment;

/**
 * Drawer screen listing the financial reports.
 */
public class FinancialsActivity extends DrawerBaseActivity {

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(R.string.financial_reports_title);
    getSupportActionBar().setSubtitle(R.string.financials_subtitle);
  }

  /**
   * The fragment is added when the view is shown, not in onCreate.
   */
  @Override public void onViewShown() {
    super.onViewShown();
    FragmentManager fm = getSupportFragmentManager();
    // The tag comes from getFragmentTag, which returns the fragment's simple class name. A
    // second copy is not added once a fragment with that tag exists.
    FinancialsFragment existingFragment = (FinancialsFragment) fm.findFragmentByTag(getFragmentTag());
    if (null == existingFragment) {
      postFragment(FinancialsFragment.newInstance());
    }
  }

  @Override public String getFragmentTag() {
    return FinancialsFragment.class.getSimpleName();
  }
}
