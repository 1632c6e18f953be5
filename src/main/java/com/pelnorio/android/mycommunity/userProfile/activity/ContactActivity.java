/*
 * Help screen that hosts ManagerDetailsFragment under a toolbar titled with the help string. The
 * fragment is looked up by the tag "ManagerDetailsFragment", and a new instance is posted only
 * when that lookup finds nothing, such as on a fresh start.
 */
package com.pelnorio.android.mycommunity.userProfile.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.framework.BaseToolbarActivity;
import com.pelnorio.android.mycommunity.managerDetails.fragment.ManagerDetailsFragment;

public class ContactActivity extends BaseToolbarActivity {

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    /* title */
    setTitle(R.string.help);

    /*fragment*/
    addFragmentIfMissing();
  }

  private void addFragmentIfMissing() {
    Fragment fragment = getSupportFragmentManager().findFragmentByTag("ManagerDetailsFragment");
    if (fragment == null) {
      fragment = ManagerDetailsFragment.newInstance();
      postFragment(fragment);
    }
  }
}
