/*
 * Hosts FinancialOverviewDetailsFragment for one FinancialInfo taken from the launching intent,
 * under the overview title and financials subtitle. The enter transition is postponed, and up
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
import com.pelnorio.android.mycommunity.data.entity.FinancialInfo;
import com.pelnorio.android.mycommunity.financials.fragment.FinancialOverviewDetailsFragment;

public class FinancialOverviewDetailsActivity extends BaseToolbarActivity {

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setTitle(R.string.finances_overview_title);

    // The support action bar must be non-null here, so the base onCreate has to provide it before
    // this line.
    getSupportActionBar().setSubtitle(R.string.financials_subtitle);

    // getParcelableExtra gives null when the extra is missing, and newInstance receives that null
    // as is.
    FinancialInfo financialInfo = getIntent().getParcelableExtra("com.pelnorio.android.mycommunity.FINANCIAL_INFO");

    showContent(financialInfo);

    // Runs after the fragment is requested and holds the enter transition until
    // startPostponedEnterTransition is called for this activity.
    ActivityCompat.postponeEnterTransition(this);
  }

  private void showContent(FinancialInfo financialInfo) {
    FragmentManager fm = getSupportFragmentManager();
    FinancialOverviewDetailsFragment existingFragment =
        (FinancialOverviewDetailsFragment) fm.findFragmentByTag(FinancialOverviewDetailsFragment.class.getSimpleName());
    if (null == existingFragment) {
      postFragment(FinancialOverviewDetailsFragment.newInstance(financialInfo));
    }
  }

  @Override protected void navigateUp(@Nullable Intent upIntent) {
    // Finishes through TransitionUtil with the fade-out animation, ignoring upIntent.
    TransitionUtil.finishWithTransition(this, R.anim.anim_fade_out);
  }

}
