/*
 * Hosts BalanceSheetDetailsFragment for one BalanceSheet taken from the launching intent, under
 * the balance sheet title and financials subtitle. The enter transition is postponed, and up
 * navigation goes through TransitionUtil.
 */
package com.pelnorio.android.mycommunity.financials.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.framework.BaseToolbarActivity;
import com.pelnorio.android.mycommunity.core.util.TransitionUtil;
import com.pelnorio.android.mycommunity.data.entity.BalanceSheet;
import com.pelnorio.android.mycommunity.financials.fragment.BalanceSheetDetailsFragment;

public class BalanceSheetDetailsActivity extends BaseToolbarActivity {

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setTitle(R.string.finances_balance_sheet_title);

    // Requires a non-null support action bar, which the base onCreate must have installed before
    // this line.
    getSupportActionBar().setSubtitle(R.string.financials_subtitle);

    // A single Parcelable extra; when it is absent this is null, and the null goes to newInstance
    // unchanged.
    BalanceSheet balanceSheet = getIntent().getParcelableExtra("com.pelnorio.android.mycommunity.BALANCE_SHEET");

    showContent(balanceSheet);

    // Postponed after showContent; it waits for startPostponedEnterTransition to be called for
    // this activity.
    ActivityCompat.postponeEnterTransition(this);
  }

  private void showContent(BalanceSheet balanceSheet) {
    FragmentManager fm = getSupportFragmentManager();
    BalanceSheetDetailsFragment existingFragment =
        (BalanceSheetDetailsFragment) fm.findFragmentByTag(BalanceSheetDetailsFragment.class.getSimpleName());
    if (null == existingFragment) {
      postFragment(BalanceSheetDetailsFragment.newInstance(balanceSheet));
    }
  }

  @Override protected void navigateUp(@Nullable Intent upIntent) {
    // Up navigation ignores upIntent and hands the fade-out animation to
    // TransitionUtil.finishWithTransition.
    TransitionUtil.finishWithTransition(this, R.anim.anim_fade_out);
  }

}
