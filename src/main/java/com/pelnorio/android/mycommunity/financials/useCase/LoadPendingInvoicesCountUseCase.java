/*
 * Gives a count of the property's invoices. The service's invoice list for the property set
 * beforehand is mapped to its size, so each list the service emits becomes one integer.
 */
package com.pelnorio.android.mycommunity.financials.useCase;

import com.pelnorio.android.mycommunity.core.framework.BaseUseCase;
import com.pelnorio.android.mycommunity.data.entity.PropertyId;
import com.pelnorio.android.mycommunity.financials.payload.FinancialYearPayload;
import com.pelnorio.android.mycommunity.financials.service.FinancialsService;
import com.pelnorio.android.mycommunity.data.entity.Invoice;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Counts the property's invoices waiting for the user's approval.
 */
public class LoadPendingInvoicesCountUseCase extends BaseUseCase<Integer> {

    private final FinancialsService service;
    private PropertyId propertyId;
    private FinancialYearPayload financialYear;

    public LoadPendingInvoicesCountUseCase(FinancialsService service) {
        this.service = service;
    }

    /**
     * This must be called before load, which dereferences the property id; it returns this for
     * chaining.
     */
    public LoadPendingInvoicesCountUseCase setPropertyId(PropertyId propertyId) {
        this.propertyId = propertyId;
        return this;
    }

    public LoadPendingInvoicesCountUseCase setFinancialYear(FinancialYearPayload financialYear) {
        this.financialYear = financialYear;
        return this;
    }

    /**
     * Each call starts a fresh service request; nothing is cached here.
     */
    public Observable<Integer> load(boolean forceUpdate) {
        return service.loadInvoices(propertyId.getPropertyRefId(), true).map(new Func1<List<Invoice>, Integer>() {
            @Override
            public Integer call(List<Invoice> invoices) {
                // Only the size is kept, so an empty list yields 0.
                return invoices.size();
            }
        });
    }
}
