package com.pelnorio.android.mycommunity.core.drawer.useCase;

import com.pelnorio.android.mycommunity.core.drawer.DrawerService;
import com.pelnorio.android.mycommunity.core.framework.BaseUseCase;
import com.pelnorio.android.mycommunity.data.entity.Property;

import rx.Observable;

/**
 * Loads one property of a user with the user's roles and permissions on it.
 */
public class LoadUserPropertiesDetails extends BaseUseCase<Property> {

    private final DrawerService service;
    private String username;
    private Property property;

    public LoadUserPropertiesDetails(DrawerService service) {
        this.service = service;
    }

    public LoadUserPropertiesDetails forUser(String username) {
        this.username = username;
        return this;
    }

    public LoadUserPropertiesDetails forProperty(Property property) {
        this.property = property;
        return this;
    }

    public Observable<Property> buildObservable() {
        return service.getPropertyDetails(username, property.getPropertyId().getPropertyRefId());
    }

    /**
     * The details always come from the server, whether a placeholder shows or not.
     */
    public Observable<Property> buildObservable(boolean showPlaceholder) {
        return buildObservable();
    }
}
