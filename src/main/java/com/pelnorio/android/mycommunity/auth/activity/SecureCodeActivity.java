package com.pelnorio.android.mycommunity.auth.activity;

import android.os.Bundle;

import com.pelnorio.android.mycommunity.auth.fragment.SecureCodeFragment;
import com.pelnorio.android.mycommunity.core.framework.BaseActivity;

/**
 * Hosts the PIN screen for the step in the "type" extra: 0 create, 1 disable, 2 change, 3 confirm,
 * 4 unlock.
 */
public class SecureCodeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            postFragment(SecureCodeFragment.newInstance(getIntent().getIntExtra("type", 4)));
        }
    }
}
