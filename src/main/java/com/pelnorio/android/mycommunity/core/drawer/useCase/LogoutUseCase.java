/*
 * Wraps DrawerService.logout: the token is set first with withDeviceToken, then createObservable
 * builds the request.
 */
package com.pelnorio.android.mycommunity.core.drawer.useCase;

import com.pelnorio.android.mycommunity.core.drawer.DrawerService;
import com.pelnorio.android.mycommunity.core.framework.BaseUseCase;

import rx.Observable;

/**
 * Logs the device out on the server.
 */
public class LogoutUseCase extends BaseUseCase<Void> {

    private final DrawerService service;
    private String deviceToken;

    public LogoutUseCase(DrawerService service) {
        this.service = service;
    }

    /**
     * Returns this so the call chains into createObservable; the token stays until replaced, and
     * is null if never set.
     */
    public LogoutUseCase withDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
        return this;
    }

    public Observable<Void> createObservable() {
        return service.logout(deviceToken);
    }
}
