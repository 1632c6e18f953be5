// Stand-in for lollipin's LockManager (lollipin is on no registry): names as the app calls them.
package com.github.omadahealth.lollipin.lib.managers;

import android.content.Context;

public class LockManager {

    private static LockManager instance;
    private AppLock appLock;

    public static LockManager getInstance() {
        if (instance == null) {
            instance = new LockManager();
        }
        return instance;
    }

    /** null until the lock is enabled */
    public AppLock getAppLock() {
        return appLock;
    }

    /** lollipin opens the activity from its own Pin activities, which the app has none of */
    public void enableAppLock(Context context, Class activityClass) {
        appLock = new AppLock(context);
    }
}
