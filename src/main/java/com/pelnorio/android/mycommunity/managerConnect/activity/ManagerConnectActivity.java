/*
 * Drawer activity that titles itself for manager requests and hosts the request list fragment,
 * using that fragment's class name as its tag.
 */
package com.pelnorio.android.mycommunity.managerConnect.activity;

import android.os.Bundle;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.drawer.activity.DrawerBaseActivity;
import com.pelnorio.android.mycommunity.managerConnect.fragment.RequestListFragment;

/**
 * The drawer's Requests screen: the property's requests.
 */
public class ManagerConnectActivity extends DrawerBaseActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitle(R.string.menu_manager_connect);
    }

    @Override
    public String getFragmentTag() {
        return RequestListFragment.class.getSimpleName();
    }

    @Override
    public void onViewShown() {
        super.onViewShown();
        // The tag lookup stops a second list from being posted when the fragment already exists,
        // for example after the activity is recreated and its fragments restored.
        if (getSupportFragmentManager().findFragmentByTag(getFragmentTag()) == null) {
            postFragment(new RequestListFragment());
        }
    }
}
