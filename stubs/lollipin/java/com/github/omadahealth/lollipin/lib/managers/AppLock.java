// Stand-in for lollipin's AppLock (lollipin is on no registry): names as the app calls them.
// The passcode is kept in the default SharedPreferences.
package com.github.omadahealth.lollipin.lib.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppLock {

    private static final String PASSCODE = "PASSCODE";
    private final SharedPreferences preferences;

    AppLock(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** fingerprint on lollipin's own PIN screens, which the app does not use */
    public void setFingerprintAuthEnabled(boolean enabled) {
    }

    /** not while creating (0) or confirming (3) a PIN */
    public boolean shouldShowForgot(int type) {
        return type != 0 && type != 3;
    }

    public boolean checkPasscode(String passcode) {
        return passcode != null && passcode.equals(preferences.getString(PASSCODE, null));
    }

    /** null removes it */
    public void setPasscode(String passcode) {
        preferences.edit().putString(PASSCODE, passcode).apply();
    }

    public boolean isPasscodeSet() {
        return preferences.contains(PASSCODE);
    }
}
