/*
 * Toolbar screen, titled as a tenant request, that hosts the create-request fragment.
 */
package com.pelnorio.android.mycommunity.managerConnect.activity;

import android.os.Bundle;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.framework.BaseToolbarActivity;
import com.pelnorio.android.mycommunity.managerConnect.fragment.CreateRequestFragment;

public class CreateRequestActivity extends BaseToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_tenant_request);
        showCreateRequestFragment();
    }

    private void showCreateRequestFragment() {
        // After recreation the fragment manager restores earlier fragments, so a new fragment is
        // posted only when none tagged with the class's simple name is found, which avoids adding
        // a duplicate.
        CreateRequestFragment fragment = (CreateRequestFragment) getSupportFragmentManager()
                .findFragmentByTag(CreateRequestFragment.class.getSimpleName());
        if (fragment == null) {
            postFragment(CreateRequestFragment.newInstance());
        }
    }
}
