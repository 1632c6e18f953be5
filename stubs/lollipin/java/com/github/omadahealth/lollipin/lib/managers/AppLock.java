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

    /** lollipin's option for its own PIN screens, which the app does not use */
    public void a(boolean enabled) {
    }

    /** shouldShowForgot: not while creating (0) or confirming (3) a PIN */
    public boolean a(int type) {
        return type != 0 && type != 3;
    }

    /** checkPasscode */
    public boolean b(String passcode) {
        return passcode != null && passcode.equals(preferences.getString(PASSCODE, null));
    }

    /** setPasscode; null removes it */
    public void a(String passcode) {
        preferences.edit().putString(PASSCODE, passcode).apply();
    }

    /** isPasscodeSet */
    public boolean f() {
        return preferences.contains(PASSCODE);
    }
}
