package com.pelnorio.android.mycommunity.auth.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The credentials kept for signing in again by PIN or fingerprint, and the sign-in method the user
 * chose: 16 fingerprint, 17 PIN, 18 password only, 19 not chosen yet.
 */
public class SecureLoginSession {

    private final SharedPreferences prefs;

    private SecureLoginSession(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("secure_login", Context.MODE_PRIVATE);
    }

    public static SecureLoginSession getInstance(Context context) {
        return new SecureLoginSession(context);
    }

    public int getLoginType() {
        return prefs.getInt("login_type", 19);
    }

    public void setLoginType(int loginType) {
        prefs.edit().putInt("login_type", loginType).apply();
    }

    /**
     * On once credentials are saved, until clear().
     */
    public boolean isEnabled() {
        return getPassword() != null;
    }

    public void saveCredentials(String username, String password) {
        prefs.edit().putString("username", username).putString("password", password).apply();
    }

    public String getUsername() {
        return prefs.getString("username", null);
    }

    public String getPassword() {
        return prefs.getString("password", null);
    }

    public void clear() {
        prefs.edit().clear().apply();
    }
}
