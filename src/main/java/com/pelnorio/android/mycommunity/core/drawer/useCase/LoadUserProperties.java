package com.pelnorio.android.mycommunity.core.drawer.useCase;

import com.pelnorio.android.mycommunity.core.drawer.DrawerService;
import com.pelnorio.android.mycommunity.core.framework.BaseUseCase;
import com.pelnorio.android.mycommunity.data.entity.Property;

import java.util.List;

import rx.Observable;

/**
 * Lists the properties of a user.
 */
public class LoadUserProperties extends BaseUseCase<List<Property>> {

    private final DrawerService service;
    private String username;

    public LoadUserProperties(DrawerService service) {
        this.service = service;
    }

    public LoadUserProperties forUser(String username) {
        this.username = username;
        return this;
    }

    public Observable<List<Property>> buildObservable() {
        return service.getProperties(username);
    }

    /**
     * The list always comes from the server, whether a placeholder shows or not.
     */
    public Observable<List<Property>> buildObservable(boolean showPlaceholder) {
        return buildObservable();
    }
}
