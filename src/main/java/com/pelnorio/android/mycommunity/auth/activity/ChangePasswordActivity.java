package com.pelnorio.android.mycommunity.auth.activity;

import android.os.Bundle;

import com.pelnorio.android.mycommunity.auth.fragment.ChangePasswordFragment;
import com.pelnorio.android.mycommunity.core.framework.BaseActivity;

/**
 * Hosts the forced password change, with the token and the sign-in it was granted for.
 */
public class ChangePasswordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            postFragment(ChangePasswordFragment.newInstance(
                    getIntent().getStringExtra("com.pelnorio.android.mycommunity.ACCESS_TOKEN"),
                    getIntent().getParcelableExtra("com.pelnorio.android.mycommunity.LOGIN_PAYLOAD")));
        }
    }
}
