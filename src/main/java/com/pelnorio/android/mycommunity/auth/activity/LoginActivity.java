/*
 * On first creation posts LoginFragment, telling it whether the intent marks a start from account
 * settings. The account manager's response from the intent is held, and the sign-in flow stores
 * the account result through setAccountAuthenticatorResult. finish reports that result, or a
 * cancel, to the response once.
 */
package com.pelnorio.android.mycommunity.auth.activity;

import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.os.Bundle;

import com.pelnorio.android.mycommunity.auth.fragment.LoginFragment;
import com.pelnorio.android.mycommunity.core.framework.BaseActivity;

/**
 * The launcher: hosts the sign-in screen. Started from the system's account settings it answers
 * the account manager with the account it added, or with a cancel.
 */
public class LoginActivity extends BaseActivity {

    private AccountAuthenticatorResponse response;
    private Bundle result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null for an ordinary launch, which leaves finish with nothing to report.
        response = getIntent().getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE);
        if (savedInstanceState == null) {
            postFragment(LoginFragment.newInstance(
                    getIntent().getBooleanExtra("com.pelnorio.android.mycommunity.IS_STARTED_FROM_ACCOUNT_SETTINGS", false), false));
        }
    }

    public void setAccountAuthenticatorResult(Bundle result) {
        this.result = result;
    }

    @Override
    public void finish() {
        if (response != null) {
            if (result != null) {
                response.onResult(result);
            } else {
                // When no result was stored, for example because the user backed out, the account
                // manager receives a cancel.
                response.onError(AccountManager.ERROR_CODE_CANCELED, "canceled");
            }
            // Cleared so a second call to finish does not answer the account manager again.
            response = null;
        }
        super.finish();
    }
}
