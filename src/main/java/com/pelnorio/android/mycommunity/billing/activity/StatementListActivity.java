package com.pelnorio.android.mycommunity.billing.activity;

import android.os.Bundle;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.billing.fragment.StatementListFragment;
import com.pelnorio.android.mycommunity.core.drawer.activity.DrawerBaseActivity;

public class StatementListActivity extends DrawerBaseActivity {
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.billing_statementListTitle);
    }

    @Override
    public String getFragmentTag() {
        return StatementListFragment.class.getSimpleName();
    }

    @Override
    public void onViewShown() {
        super.onViewShown();
        // Looks up by getFragmentTag(), so the key is the fragment's class name in both
        // places. A new fragment is posted only when none is found.
        StatementListFragment fragment = (StatementListFragment) getSupportFragmentManager().findFragmentByTag(
                getFragmentTag());
        if (fragment == null) {
            postFragment(StatementListFragment.newInstance());
        }
    }
}
