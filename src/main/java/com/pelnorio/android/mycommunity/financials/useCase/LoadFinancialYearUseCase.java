package com.pelnorio.android.mycommunity.financials.useCase;

import com.pelnorio.android.mycommunity.core.framework.BaseUseCase;
import com.pelnorio.android.mycommunity.financials.payload.FinancialYearPayload;
import com.pelnorio.android.mycommunity.financials.service.FinancialsService;

import rx.Observable;

/**
 * Loads the property's current financial year from the backend.
 */
public class LoadFinancialYearUseCase extends BaseUseCase<FinancialYearPayload> {

    private final FinancialsService service;
    private long propertyRefId;

    public LoadFinancialYearUseCase(FinancialsService service) {
        this.service = service;
    }

    public LoadFinancialYearUseCase setPropertyRefId(long propertyRefId) {
        this.propertyRefId = propertyRefId;
        return this;
    }

    public Observable<FinancialYearPayload> load(boolean forceUpdate) {
        return service.loadFinancialYear(propertyRefId);
    }
}
