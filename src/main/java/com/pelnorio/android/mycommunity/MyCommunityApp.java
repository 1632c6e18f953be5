package com.pelnorio.android.mycommunity;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;
import androidx.work.Configuration;

import com.pelnorio.android.mycommunity.core.drawer.DrawerModule;
import com.pelnorio.android.mycommunity.core.retrofit.ServiceFactory;
import com.pelnorio.android.mycommunity.dashboard.DashboardService;
import com.pelnorio.android.mycommunity.dashboard.viewModel.DashboardViewModel;
import com.pelnorio.android.mycommunity.data.service.ZnadooService;

/**
 * The application: holds the session and the preferences, and builds each feature's view models
 * and modules by name.
 */
public class MyCommunityApp extends Application implements Configuration.Provider {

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

    /**
     * WorkManager starts on first use with the default configuration.
     */
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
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
            case "Dashboard":
                return new ViewModelProvider.Factory() {
                    @Override
                    public <T extends androidx.lifecycle.ViewModel> T create(Class<T> type) {
                        return type.cast(new DashboardViewModel(MyCommunityApp.this, ServiceFactory.create(DashboardService.class),
                                ServiceFactory.create(ZnadooService.class)));
                    }
                };
            default:
                throw new IllegalArgumentException("Unknown module " + module);
        }
    }

    public Module getModule(String name) {
        switch (name) {
            case "Drawer":
                return new DrawerModule();
            default:
                throw new IllegalArgumentException("Unknown module " + name);
        }
    }
}
