/*
 * Bound service that gives the system an account authenticator: the system binds to it and talks
 * to the returned binder. Only adding an account does work here. It returns an intent for
 * LoginActivity that carries the AccountManager response, the account type and a true flag, and
 * AccountManager starts that activity. Every other operation of the authenticator returns null.
 */
package com.pelnorio.android.mycommunity.auth.service;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.pelnorio.android.mycommunity.auth.activity.LoginActivity;

/**
 * The authenticator of the app's account type: adding an account from the system's account
 * settings opens the sign-in screen, which answers with the account.
 */
public class AccountAuthenticatorService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // A new Authenticator is made on each bind, and it keeps this service as its context.
        return new Authenticator(this).getIBinder();
    }

    public static class Authenticator extends AbstractAccountAuthenticator {

        private final Context context;

        public Authenticator(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
                                 String[] requiredFeatures, Bundle options) {
            // The response travels inside the intent so the opened screen can send its result back
            // to the AccountManager caller that is still waiting.
            Intent intent = new Intent(context, LoginActivity.class)
                    .putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response)
                    .putExtra(AccountManager.KEY_ACCOUNT_TYPE, accountType)
                    .putExtra("com.pelnorio.android.mycommunity.IS_STARTED_FROM_ACCOUNT_SETTINGS", true);
            Bundle result = new Bundle();
            // Returning an intent under KEY_INTENT, rather than account data, tells AccountManager
            // to launch that screen and wait for the response it carries.
            result.putParcelable(AccountManager.KEY_INTENT, intent);
            return result;
        }

        @Override
        public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
            return null;
        }

        @Override
        public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
            return null;
        }

        @Override
        public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
            return null;
        }

        @Override
        public String getAuthTokenLabel(String authTokenType) {
            return null;
        }

        @Override
        public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
            return null;
        }

        @Override
        public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
            return null;
        }
    }
}
