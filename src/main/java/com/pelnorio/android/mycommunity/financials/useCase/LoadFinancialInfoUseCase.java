/*
 * Fetches a property's financial info straight from the backend, with nothing stored locally.
 * setPropertyId must be called before load.
 */
package com.pelnorio.android.mycommunity.financials.useCase;

import com.pelnorio.android.mycommunity.core.framework.BaseUseCase;
import com.pelnorio.android.mycommunity.data.entity.FinancialInfo;
import com.pelnorio.android.mycommunity.data.entity.PropertyId;
import com.pelnorio.android.mycommunity.financials.service.FinancialsService;

import rx.Observable;

/**
 * Loads the property's balances from the backend.
 */
public class LoadFinancialInfoUseCase extends BaseUseCase<FinancialInfo> {

    private final FinancialsService service;
    private PropertyId propertyId;

    public LoadFinancialInfoUseCase(FinancialsService service) {
        this.service = service;
    }

    public LoadFinancialInfoUseCase setPropertyId(PropertyId propertyId) {
        this.propertyId = propertyId;
        return this;
    }

    public Observable<FinancialInfo> load(boolean forceUpdate) {
        // Calling load before setPropertyId throws a NullPointerException here.
        return service.loadFinancialInfo(propertyId.getPropertyRefId());
    }
}
