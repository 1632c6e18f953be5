/*
 * Fetches a property's balance sheet at a given end date straight from the backend, with nothing
 * stored locally. setPropertyId must be called before load, otherwise getPropertyRefId is called
 * on null.
 */
package com.pelnorio.android.mycommunity.financials.useCase;

import com.pelnorio.android.mycommunity.core.framework.BaseUseCase;
import com.pelnorio.android.mycommunity.data.entity.BalanceSheet;
import com.pelnorio.android.mycommunity.data.entity.PropertyId;
import com.pelnorio.android.mycommunity.financials.service.FinancialsService;

import rx.Observable;

/**
 * Loads the property's balance sheet at a date from the backend.
 */
public class LoadBalanceSheetUseCase extends BaseUseCase<BalanceSheet> {

    private final FinancialsService service;
    private PropertyId propertyId;
    private String endDate;

    public LoadBalanceSheetUseCase(FinancialsService service) {
        this.service = service;
    }

    public LoadBalanceSheetUseCase setPropertyId(PropertyId propertyId) {
        this.propertyId = propertyId;
        return this;
    }

    public LoadBalanceSheetUseCase setEndDate(String endDate) {
        this.endDate = endDate;
        return this;
    }

    public Observable<BalanceSheet> load(boolean forceUpdate) {
        // The end date is passed as it is set and may be null if setEndDate was never called.
        return service.loadBalanceSheet(propertyId.getPropertyRefId(), endDate);
    }
}
