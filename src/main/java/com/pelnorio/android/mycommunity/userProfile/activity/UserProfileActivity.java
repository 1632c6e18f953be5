/*
 * Besides hosting the profile, it enables up navigation, colors the app bar green, posts a
 * UserProfileFragment only when none is found under that class's simple name, and then configures
 * the status bar. Up and back both pop the fragment back stack first and leave the activity only
 * when the stack is empty. loadImages and setTitles forward to the app bar.
 */
package com.pelnorio.android.mycommunity.userProfile.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.framework.BaseToolbarActivity;
import com.pelnorio.android.mycommunity.core.view.CollapsingAppBarLayout;
import com.pelnorio.android.mycommunity.userProfile.fragment.UserProfileFragment;

/**
 * Hosts the user profile screen below a green collapsing app bar whose images and titles the
 * fragment can set.
 */
public class UserProfileActivity extends BaseToolbarActivity {

  private CollapsingAppBarLayout appBarLayout;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Relies on the base class having installed an action bar during super.onCreate.
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    appBarLayout = findViewById(R.id.collapsing_app_bar);
    appBarLayout.setBackgroundColorRes(R.color.green);

    /*fragment*/
    addFragmentIfMissing();

    configureStatusBar();
  }

  private void addFragmentIfMissing() {
    // The lookup tag is the fragment's simple class name, so an instance restored after recreation
    // is found and reused.
    Fragment fragment = getSupportFragmentManager().findFragmentByTag(UserProfileFragment.class.getSimpleName());
    if (fragment == null) {
      fragment = UserProfileFragment.newInstance();
      postFragment(fragment);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // Up behaves like back: it pops a fragment if one is stacked, otherwise it closes the
        // screen.
        if (!popBackStackIfPossible()) {
          finish();
        }
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_user_profile;
  }

  public void loadImages(String avatarImageUrl, String backgroundImageUrl) {
    // Images and titles set before onCreate has found the app bar are ignored.
    if (appBarLayout != null) {
      appBarLayout.loadImages(this, avatarImageUrl, backgroundImageUrl);
    }
  }

  public void setTitles(String title, String subtitle) {
    if (appBarLayout != null) {
      appBarLayout.setTitles(this, title, subtitle);
    }
  }

  /**
   * popBackStack only queues the pop, so this returns true as soon as one is scheduled, before the
   * previous fragment reappears.
   */
  private boolean popBackStackIfPossible() {
    boolean canPop = false;
    FragmentManager fragmentManager = getSupportFragmentManager();
    if (fragmentManager.getBackStackEntryCount() > 0) {
      fragmentManager.popBackStack();
      canPop = true;
    }
    return canPop;
  }

  @Override
  public void onBackPressed() {
    // With an empty back stack, the default back handling runs and the activity is then explicitly
    // finished.
    if (!popBackStackIfPossible()) {
      super.onBackPressed();
      finish();
    }
  }
}
