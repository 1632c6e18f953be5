/*
 * Holds the period and the financial year that a ledger request is made for, together with the
 * transactions that came back. Only setGeneralLedgerDetails calls notifyChange, so changing the
 * period or the year by itself does not refresh bound views.
 */
package com.pelnorio.android.mycommunity.financials.model;

import com.pelnorio.android.mycommunity.core.framework.ViewModel;
import com.pelnorio.android.mycommunity.data.entity.GeneralLedgerDetail;
import com.pelnorio.android.mycommunity.financials.payload.FinancialYearPayload;

import java.util.List;

/**
 * The ledger's transactions of the chosen period of a financial year.
 */
public class GeneralLedgerDetailsViewModel extends ViewModel {
    /**
     * Starts at 0 until setPeriod is called.
     */
    private int period;
    private FinancialYearPayload financialYear;
    private List<GeneralLedgerDetail> generalLedgerDetails;

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public FinancialYearPayload getFinancialYear() {
        return financialYear;
    }

    public void setFinancialYear(FinancialYearPayload financialYear) {
        this.financialYear = financialYear;
    }

    public List<GeneralLedgerDetail> getGeneralLedgerDetails() {
        return generalLedgerDetails;
    }

    /**
     * Notifies so that bound lists redraw with the new transactions.
     */
    public void setGeneralLedgerDetails(List<GeneralLedgerDetail> generalLedgerDetails) {
        this.generalLedgerDetails = generalLedgerDetails;
        notifyChange();
    }
}
