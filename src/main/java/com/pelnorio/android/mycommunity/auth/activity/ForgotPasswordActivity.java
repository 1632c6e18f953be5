/*
 * Posts ForgotPasswordFragment only on first creation. When the activity is rebuilt from saved
 * state it is not posted again.
 */
package com.pelnorio.android.mycommunity.auth.activity;

import android.os.Bundle;

import com.pelnorio.android.mycommunity.auth.fragment.ForgotPasswordFragment;
import com.pelnorio.android.mycommunity.core.framework.BaseActivity;

/**
 * Hosts the forgot-password screen.
 */
public class ForgotPasswordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            postFragment(ForgotPasswordFragment.newInstance());
        }
    }
}
