/*
 * Drawer screen for the billing event list: onCreate only sets the title, and onViewShown posts a
 * BillingEventListFragment when none is found under the same tag that getFragmentTag reports.
 */
package com.pelnorio.android.mycommunity.billing.activity;

import android.os.Bundle;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.billing.fragment.BillingEventListFragment;
import com.pelnorio.android.mycommunity.core.drawer.activity.DrawerBaseActivity;

public class BillingEventListActivity extends DrawerBaseActivity {
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.billing_eventListTitle);
    }

    @Override
    public String getFragmentTag() {
        return BillingEventListFragment.class.getSimpleName();
    }

    @Override
    public void onViewShown() {
        super.onViewShown();
        BillingEventListFragment fragment = (BillingEventListFragment) getSupportFragmentManager().findFragmentByTag(
                BillingEventListFragment.class.getSimpleName());
        // Null means no fragment with this tag exists yet; an existing one is left in place rather
        // than replaced.
        if (fragment == null) {
            postFragment(BillingEventListFragment.newInstance());
        }
    }
}
