/*
 * Hosts AccountsPayableDetailsFragment under the accounts payable title and passes it the chart
 * entries from the launching intent. The enter transition is postponed, and up navigation goes
 * through TransitionUtil.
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
import com.pelnorio.android.mycommunity.data.ChartEntry;
import com.pelnorio.android.mycommunity.financials.fragment.AccountsPayableDetailsFragment;

import java.util.ArrayList;

public class AccountsPayableDetailsActivity extends BaseToolbarActivity {

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setTitle(R.string.accounts_payable_title);

    // A missing extra yields null, which is passed to the fragment unchanged; the key must equal
    // the one the list was put under when the activity was started.
    ArrayList<ChartEntry> data = getIntent().getParcelableArrayListExtra("com.pelnorio.android.mycommunity.CHART_DATA");

    showContent(data);

    // Holds the enter transition until ActivityCompat.startPostponedEnterTransition is called for
    // this activity.
    ActivityCompat.postponeEnterTransition(this);
  }

  private void showContent(ArrayList<ChartEntry> data) {
    FragmentManager fm = getSupportFragmentManager();
    // The lookup tag is the fragment's simple class name; if a fragment is already registered
    // under it, for example after recreation, no second copy is created.
    AccountsPayableDetailsFragment existingFragment =
        (AccountsPayableDetailsFragment) fm.findFragmentByTag(AccountsPayableDetailsFragment.class.getSimpleName());
    if (null == existingFragment) {
      postFragment(AccountsPayableDetailsFragment.newInstance(data));
    }
  }

  @Override protected void navigateUp(@Nullable Intent upIntent) {
    // The upIntent is ignored; this activity and the fade-out animation are handed to
    // TransitionUtil.finishWithTransition.
    TransitionUtil.finishWithTransition(this, R.anim.anim_fade_out);
  }

}
