/*
 * Fetches a property's current financial year from the backend and, as each answer passes through,
 * saves the year's start time in milliseconds to the preferences. Subscribers receive the same
 * payload that was saved.
 */
package com.pelnorio.android.mycommunity.financials.useCase;

import com.pelnorio.android.mycommunity.Preferences;
import com.pelnorio.android.mycommunity.core.framework.BaseUseCase;
import com.pelnorio.android.mycommunity.financials.payload.FinancialYearPayload;
import com.pelnorio.android.mycommunity.financials.service.FinancialsService;

import rx.Observable;
import rx.functions.Action1;

/**
 * Loads the property's current financial year from the backend, and keeps its start in the
 * preferences, where the report cards read it.
 */
public class LoadFinancialYearUseCase extends BaseUseCase<FinancialYearPayload> {

    private final FinancialsService service;
    private final Preferences preferences;
    /**
     * A primitive long, so it is 0 until setPropertyRefId is called.
     */
    private long propertyRefId;

    public LoadFinancialYearUseCase(FinancialsService service, Preferences preferences) {
        this.service = service;
        this.preferences = preferences;
    }

    public LoadFinancialYearUseCase setPropertyRefId(long propertyRefId) {
        this.propertyRefId = propertyRefId;
        return this;
    }

    public Observable<FinancialYearPayload> load(boolean forceUpdate) {
        return service.loadFinancialYear(propertyRefId).doOnNext(new Action1<FinancialYearPayload>() {
            @Override
            public void call(FinancialYearPayload financialYear) {
                // Runs before the payload reaches the subscriber, so the saved start time is
                // already up to date when the subscriber handles the year.
                preferences.setFinancialYearFrom(financialYear.getStartTimeMillis());
            }
        });
    }
}
