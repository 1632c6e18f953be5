/*
 * Holds the state of the financial dashboard: for each report, a flag saying whether it is
 * available and the data to draw it, plus a count of pending invoices. Every setter calls
 * notifyChange right after it assigns, so views bound to this model refresh on each call, even
 * when the value has not changed. Setting a report's flag and its data are two separate calls and
 * two notifications. Getters return the stored objects as they are, and each data field stays null
 * until its setter runs.
 */
package com.pelnorio.android.mycommunity.financials.model;

import com.pelnorio.android.mycommunity.core.framework.ViewModel;
import com.pelnorio.android.mycommunity.data.ChartEntry;
import com.pelnorio.android.mycommunity.data.entity.BalanceSheet;
import com.pelnorio.android.mycommunity.data.entity.FinancialInfo;
import com.pelnorio.android.mycommunity.data.entity.GeneralLedgerDetail;

import java.util.List;

/**
 * The dashboard's reports: each one's data, and whether the user may and can see it.
 */
public class FinancialsViewModel extends ViewModel {
    /**
     * Like every flag here, this starts false, so a report counts as unavailable until its setter
     * is called. The flag is independent of the data, so a report can be marked available while
     * its data is still null.
     */
    private boolean financialInfoAvailable;
    /**
     * Null until setFinancialInfo is called; bound views have to cope with that.
     */
    private FinancialInfo financialInfo;

    private boolean cashCollectionsAvailable;
    /**
     * This list and the other chart lists are kept by reference, not copied, so later changes to a
     * list passed in are not announced by notifyChange.
     */
    private List<ChartEntry> cashCollections;

    private boolean annualBudgetAvailable;
    private List<ChartEntry> annualBudget;

    private boolean incomeVsExpenditureAvailable;
    private List<ChartEntry> incomeVsExpenditure;

    private boolean balanceSheetAvailable;
    private BalanceSheet balanceSheet;

    private boolean generalLedgerAvailable;
    private List<GeneralLedgerDetail> generalLedgerDetails;

    private boolean accountsPayableAvailable;
    private List<ChartEntry> accountsPayable;

    private boolean pendingInvoicesAvailable;
    /**
     * Starts at 0, so a count of 0 can mean either that there are no pending invoices or that the
     * count was never set.
     */
    private int pendingInvoicesCount;

    public boolean isFinancialInfoAvailable() {
        return financialInfoAvailable;
    }

    /**
     * notifyChange runs after the field is assigned, so a listener that reads the getter sees the
     * new value.
     */
    public void setFinancialInfoAvailable(boolean available) {
        financialInfoAvailable = available;
        notifyChange();
    }

    public FinancialInfo getFinancialInfo() {
        return financialInfo;
    }

    /**
     * Accepts null and notifies anyway, which lets the caller clear the report's data.
     */
    public void setFinancialInfo(FinancialInfo financialInfo) {
        this.financialInfo = financialInfo;
        notifyChange();
    }

    public void setCashCollectionsAvailable(boolean available) {
        cashCollectionsAvailable = available;
        notifyChange();
    }

    public void setCashCollections(List<ChartEntry> cashCollections) {
        this.cashCollections = cashCollections;
        notifyChange();
    }

    public void setAnnualBudgetAvailable(boolean available) {
        annualBudgetAvailable = available;
        notifyChange();
    }

    public void setAnnualBudget(List<ChartEntry> annualBudget) {
        this.annualBudget = annualBudget;
        notifyChange();
    }

    public void setIncomeVsExpenditureAvailable(boolean available) {
        incomeVsExpenditureAvailable = available;
        notifyChange();
    }

    public void setIncomeVsExpenditure(List<ChartEntry> incomeVsExpenditure) {
        this.incomeVsExpenditure = incomeVsExpenditure;
        notifyChange();
    }

    public void setBalanceSheetAvailable(boolean available) {
        balanceSheetAvailable = available;
        notifyChange();
    }

    public void setBalanceSheet(BalanceSheet balanceSheet) {
        this.balanceSheet = balanceSheet;
        notifyChange();
    }

    public void setGeneralLedgerAvailable(boolean available) {
        generalLedgerAvailable = available;
        notifyChange();
    }

    public void setGeneralLedgerDetails(List<GeneralLedgerDetail> generalLedgerDetails) {
        this.generalLedgerDetails = generalLedgerDetails;
        notifyChange();
    }

    public void setAccountsPayableAvailable(boolean available) {
        accountsPayableAvailable = available;
        notifyChange();
    }

    public void setAccountsPayable(List<ChartEntry> accountsPayable) {
        this.accountsPayable = accountsPayable;
        notifyChange();
    }

    public boolean isPendingInvoicesAvailable() {
        return pendingInvoicesAvailable;
    }

    public void setPendingInvoicesAvailable(boolean available) {
        pendingInvoicesAvailable = available;
        notifyChange();
    }

    public int getPendingInvoicesCount() {
        return pendingInvoicesCount;
    }

    /**
     * Any int is accepted, with no check for a negative count.
     */
    public void setPendingInvoicesCount(int pendingInvoicesCount) {
        this.pendingInvoicesCount = pendingInvoicesCount;
        notifyChange();
    }

    public boolean isCashCollectionsAvailable() {
        return cashCollectionsAvailable;
    }

    /**
     * Returns the same list that was set, not a copy; any change made through it does not trigger
     * notifyChange.
     */
    public List<ChartEntry> getCashCollections() {
        return cashCollections;
    }

    public boolean isAnnualBudgetAvailable() {
        return annualBudgetAvailable;
    }

    public List<ChartEntry> getAnnualBudget() {
        return annualBudget;
    }

    public boolean isIncomeVsExpenditureAvailable() {
        return incomeVsExpenditureAvailable;
    }

    public List<ChartEntry> getIncomeVsExpenditure() {
        return incomeVsExpenditure;
    }

    public boolean isAccountsPayableAvailable() {
        return accountsPayableAvailable;
    }

    public List<ChartEntry> getAccountsPayable() {
        return accountsPayable;
    }

    public boolean isBalanceSheetAvailable() {
        return balanceSheetAvailable;
    }

    public BalanceSheet getBalanceSheet() {
        return balanceSheet;
    }

    public boolean isGeneralLedgerAvailable() {
        return generalLedgerAvailable;
    }

    public List<GeneralLedgerDetail> getGeneralLedgerDetails() {
        return generalLedgerDetails;
    }
}
