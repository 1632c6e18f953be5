/*
 * Shows the list of insurances inside the drawer-based screen, posting the list fragment once the
 * base activity reports the view as shown.
 */
package com.pelnorio.android.mycommunity.insurance.activity;

import android.os.Bundle;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.drawer.activity.DrawerBaseActivity;
import com.pelnorio.android.mycommunity.insurance.fragment.InsuranceListFragment;

public class InsuranceListActivity extends DrawerBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.insurance_title);
    }

    @Override
    public String getFragmentTag() {
        // The same tag is used in onViewShown to look up an existing fragment.
        return InsuranceListFragment.class.getSimpleName();
    }

    @Override
    public void onViewShown() {
        super.onViewShown();
        // Runs after the base implementation. A fragment already registered under the tag is kept;
        // otherwise a new list fragment is posted.
        final InsuranceListFragment fragment = (InsuranceListFragment) getSupportFragmentManager()
                .findFragmentByTag(getFragmentTag());
        if (fragment == null) {
            postFragment(InsuranceListFragment.newInstance());
        }
    }
}
