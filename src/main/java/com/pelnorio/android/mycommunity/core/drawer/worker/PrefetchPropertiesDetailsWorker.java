/*
 * WorkManager job that lists the user's properties and then requests each one's details in turn,
 * blocking on the worker's background thread.
 */
package com.pelnorio.android.mycommunity.core.drawer.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.pelnorio.android.mycommunity.core.drawer.DrawerService;
import com.pelnorio.android.mycommunity.core.retrofit.ServiceFactory;
import com.pelnorio.android.mycommunity.data.entity.Property;

/**
 * Fetches the details of every property of the user given as input "username". A failed fetch
 * fails the work.
 */
public class PrefetchPropertiesDetailsWorker extends Worker {

    public PrefetchPropertiesDetailsWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        final String username = getInputData().getString("username");
        final DrawerService service = ServiceFactory.create(DrawerService.class);
        // single() blocks until the Observable completes and throws if it emits no item, more than
        // one, or an error, so any such case ends doWork with an exception.
        for (Property property : service.getProperties(username).toBlocking().single()) {
            // The returned details are discarded.
            service.getPropertyDetails(username, property.getPropertyId().getPropertyRefId()).toBlocking().single();
        }
        return Result.success();
    }
}
