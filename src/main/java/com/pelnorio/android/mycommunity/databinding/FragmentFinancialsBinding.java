/*
 * Declares the financial dashboard's binding: eight typed card widgets that the subclass supplies
 * through the constructor, plus the view model that the subclass stores when setViewModel is
 * called. The cards are final and set once, while mViewModel can be replaced at any time. The
 * subclass reads it on each binding pass to decide which cards show and what they display.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnorio.android.mycommunity.financials.model.FinancialsViewModel;
import com.pelnorio.android.mycommunity.financials.widget.BalanceSheetView;
import com.pelnorio.android.mycommunity.financials.widget.FinancialOverviewView;
import com.pelnorio.android.mycommunity.financials.widget.GeneralLedgerSummaryView;
import com.pelnorio.android.mycommunity.financials.widget.IncomeVsExpenditureChartView;
import com.pelnorio.android.mycommunity.financials.widget.InvoiceApprovalView;
import com.pelnorio.android.mycommunity.financials.widget.PieChartView;

public abstract class FragmentFinancialsBinding extends ViewDataBinding {
    public final FinancialOverviewView overviewCard;
    public final InvoiceApprovalView invoiceApprovalCard;
    /**
     * Three cards share the PieChartView type, so which field holds which card depends only on
     * constructor argument order; swapping the cashCollectionsCard, annualBudgetCard or
     * accountsPayableCard arguments still compiles but binds each report to the wrong card.
     */
    public final PieChartView cashCollectionsCard;
    public final PieChartView annualBudgetCard;
    public final IncomeVsExpenditureChartView incomeVsExpenditureCard;
    public final PieChartView accountsPayableCard;
    public final BalanceSheetView balanceSheetCard;
    public final GeneralLedgerSummaryView generalLedgerCard;
    protected FinancialsViewModel mViewModel;

    protected FragmentFinancialsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            FinancialOverviewView overviewCard, InvoiceApprovalView invoiceApprovalCard,
            PieChartView cashCollectionsCard, PieChartView annualBudgetCard,
            IncomeVsExpenditureChartView incomeVsExpenditureCard, PieChartView accountsPayableCard,
            BalanceSheetView balanceSheetCard, GeneralLedgerSummaryView generalLedgerCard) {
        super(bindingComponent, root, localFieldCount);
        this.overviewCard = overviewCard;
        this.invoiceApprovalCard = invoiceApprovalCard;
        this.cashCollectionsCard = cashCollectionsCard;
        this.annualBudgetCard = annualBudgetCard;
        this.incomeVsExpenditureCard = incomeVsExpenditureCard;
        this.accountsPayableCard = accountsPayableCard;
        this.balanceSheetCard = balanceSheetCard;
        this.generalLedgerCard = generalLedgerCard;
    }

    /**
     * Implementations store the model and schedule a rebind; the views are not updated inside this
     * call.
     */
    public abstract void setViewModel(FinancialsViewModel viewModel);
}
