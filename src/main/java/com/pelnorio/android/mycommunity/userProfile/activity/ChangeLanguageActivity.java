/*
 * Hosts the language choice under its toolbar title and posts a ChangeLanguageFragment when none
 * is found.
 */
package com.pelnorio.android.mycommunity.userProfile.activity;

import android.os.Bundle;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.framework.BaseToolbarActivity;
import com.pelnorio.android.mycommunity.userProfile.fragment.ChangeLanguageFragment;

/**
 * Hosts the language choice of the profile.
 */
public class ChangeLanguageActivity extends BaseToolbarActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(R.string.profile_change_language);
    // Looks the fragment up by its class's simple name instead of checking savedInstanceState, so
    // a fragment already registered under that tag is not posted again.
    if (getSupportFragmentManager().findFragmentByTag(ChangeLanguageFragment.class.getSimpleName()) == null) {
      postFragment(new ChangeLanguageFragment());
    }
  }
}
