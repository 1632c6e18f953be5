/*
 * Fetches a property's ledger transactions for one period of a financial year. After latestOnly
 * has been called, the request asks for at most LATEST_COUNT transactions. Both setPropertyId and
 * setFinancialYear must be called before load, because load reads the property's id and the year's
 * dates.
 */
package com.pelnorio.android.mycommunity.financials.useCase;

import com.pelnorio.android.mycommunity.core.framework.BaseUseCase;
import com.pelnorio.android.mycommunity.data.entity.PropertyId;
import com.pelnorio.android.mycommunity.financials.payload.FinancialYearPayload;
import com.pelnorio.android.mycommunity.financials.service.FinancialsService;
import com.pelnorio.android.mycommunity.data.entity.GeneralLedgerDetail;

import java.util.List;

import rx.Observable;

/**
 * Loads the property's ledger transactions of a period of the financial year, or only the latest.
 */
public class LoadGeneralLedgerDetailsUseCase extends BaseUseCase<List<GeneralLedgerDetail>> {

    /** How many transactions the latest are. */
    private static final int LATEST_COUNT = 5;

    private final FinancialsService service;
    private PropertyId propertyId;
    private FinancialYearPayload financialYear;
    /**
     * Starts at 0 until setPeriod is called and is always sent with the request.
     */
    private int period;
    /**
     * Null by default, so Retrofit leaves the limit out and the whole period is requested.
     */
    private Integer limit;

    public LoadGeneralLedgerDetailsUseCase(FinancialsService service) {
        this.service = service;
    }

    public LoadGeneralLedgerDetailsUseCase setPropertyId(PropertyId propertyId) {
        this.propertyId = propertyId;
        return this;
    }

    public LoadGeneralLedgerDetailsUseCase setFinancialYear(FinancialYearPayload financialYear) {
        this.financialYear = financialYear;
        return this;
    }

    public LoadGeneralLedgerDetailsUseCase setPeriod(int period) {
        this.period = period;
        return this;
    }

    public LoadGeneralLedgerDetailsUseCase latestOnly() {
        // Once this is set, the limit stays in place for every later load on the same instance,
        // because nothing sets it back to null.
        limit = LATEST_COUNT;
        return this;
    }

    public Observable<List<GeneralLedgerDetail>> load(boolean forceUpdate) {
        // For example, after latestOnly with period 3 the request carries period=3 and limit=5;
        // without latestOnly, the limit parameter is left out.
        return service.loadGeneralLedgerDetails(propertyId.getPropertyRefId(), financialYear.getStartDate(),
                financialYear.getEndDate(), period, limit);
    }
}
