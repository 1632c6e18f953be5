// Stand-in for lollipin's LockManager (lollipin is on no registry): names as the app calls them.
package com.github.omadahealth.lollipin.lib.managers;

import android.content.Context;

public class LockManager {

    private static LockManager instance;
    private AppLock appLock;

    /** getInstance */
    public static LockManager a() {
        if (instance == null) {
            instance = new LockManager();
        }
        return instance;
    }

    /** getAppLock: null until the lock is enabled */
    public AppLock b() {
        return appLock;
    }

    /** enableAppLock; lollipin opens the activity from its own Pin activities, which the app has none of */
    public void a(Context context, Class activityClass) {
        appLock = new AppLock(context);
    }
}
