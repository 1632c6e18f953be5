package com.pelnorio.android.mycommunity;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

/**
 * The application: holds the session and the preferences, and builds each feature's view models
 * and modules by name.
 */
public class MyCommunityApp extends Application {

    private static MyCommunityApp instance;

    private final Session session = new Session();
    private Preferences preferences;

    public static MyCommunityApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        session.attach(this);
        preferences = new Preferences(this);
    }

    public Session getSession() {
        return session;
    }

    public Preferences getPreferences() {
        return preferences;
    }

    /**
     * The factory of the view models of a feature, e.g. "Authentication".
     */
    public ViewModelProvider.Factory getViewModelFactory(String module) {
        switch (module) {
            default:
                throw new IllegalArgumentException("Unknown module " + module);
        }
    }

    public Module getModule(String name) {
        switch (name) {
            default:
                throw new IllegalArgumentException("Unknown module " + name);
        }
    }
}
