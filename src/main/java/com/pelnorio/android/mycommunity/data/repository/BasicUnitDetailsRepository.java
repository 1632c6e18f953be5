/*
 * Wraps one server call for a unit's details in a success Resource and converts the service's
 * result stream into an Observable.
 */
package com.pelnorio.android.mycommunity.data.repository;

import com.pelnorio.android.mycommunity.core.framework.Resource;
import com.pelnorio.android.mycommunity.data.entity.BasicUnitDetails;
import com.pelnorio.android.mycommunity.data.entity.PropertyId;
import com.pelnorio.android.mycommunity.propertyCharges.service.PropertyChargesService;

import io.reactivex.Observable;

/**
 * The unit's balance, fetched from the server on each load.
 */
public class BasicUnitDetailsRepository {

    private final PropertyChargesService service;

    public BasicUnitDetailsRepository(PropertyChargesService service) {
        this.service = service;
    }

    public Observable<Resource<BasicUnitDetails>> getBasicUnitDetails(PropertyId propertyId, String unitNumber, String unitCode,
                                                                      boolean forceReload) {
        // Only the PropertyId's property reference id is sent, together with the unit number and
        // code. A failed request reaches subscribers as onError, not as a Resource.
        return service.getUnitDetails(propertyId.getPropertyRefId(), unitNumber, unitCode).map(Resource::success).toObservable();
    }
}
