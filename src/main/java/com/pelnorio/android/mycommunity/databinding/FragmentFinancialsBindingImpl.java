/*
 * Binds a FinancialsViewModel to the eight dashboard cards. setViewModel stores the model,
 * registers it as observed local field 0, marks the single dirty bit and schedules a rebind.
 * Notices the model raises later arrive in onFieldChange, which marks the bit again.
 * executeBindings clears the bit and, given a model, sets each card's visibility and pushes its
 * data through that widget's BindingAdapter. The flags are read and written under the instance
 * lock so a setter and a binding pass do not interleave on them.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.financials.model.FinancialsViewModel;
import com.pelnorio.android.mycommunity.financials.widget.BalanceSheetView;
import com.pelnorio.android.mycommunity.financials.widget.FinancialOverviewView;
import com.pelnorio.android.mycommunity.financials.widget.GeneralLedgerSummaryView;
import com.pelnorio.android.mycommunity.financials.widget.IncomeVsExpenditureChartView;
import com.pelnorio.android.mycommunity.financials.widget.InvoiceApprovalView;
import com.pelnorio.android.mycommunity.financials.widget.PieChartView;

/**
 * The dashboard's cards: each shown while its report is available, with its data.
 */
public class FragmentFinancialsBindingImpl extends FragmentFinancialsBinding {
    /**
     * Maps layout ids to slots in the array that mapBindings returns; the constructor casts slots
     * 1 to 8 to the card types in this order.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.overviewCard, 1);
        sViewsWithIds.put(R.id.invoiceApprovalCard, 2);
        sViewsWithIds.put(R.id.cashCollectionsCard, 3);
        sViewsWithIds.put(R.id.annualBudgetCard, 4);
        sViewsWithIds.put(R.id.incomeVsExpenditureCard, 5);
        sViewsWithIds.put(R.id.accountsPayableCard, 6);
        sViewsWithIds.put(R.id.balanceSheetCard, 7);
        sViewsWithIds.put(R.id.generalLedgerCard, 8);
    }

    public FragmentFinancialsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the highest index in the id table is 8, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private FragmentFinancialsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, reserving field 0 for the model that setViewModel
        // registers.
        super(bindingComponent, root, 1
                , (FinancialOverviewView) bindings[1]
                , (InvoiceApprovalView) bindings[2]
                , (PieChartView) bindings[3]
                , (PieChartView) bindings[4]
                , (IncomeVsExpenditureChartView) bindings[5]
                , (PieChartView) bindings[6]
                , (BalanceSheetView) bindings[7]
                , (GeneralLedgerSummaryView) bindings[8]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so the all-ones start value becomes 0x1 during
            // construction: field initializers run after the super call and before this method.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel != variableId) {
            return false;
        }
        setViewModel((FinancialsViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(FinancialsViewModel viewModel) {
        // Registering first moves the change listener from any earlier model to this one, so only
        // the current model's notices mark the binding dirty.
        updateRegistration(0, viewModel);
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Returns true for every field and id, so any notice from the model causes a full rebind;
        // the ids are not inspected.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears before reading the model, so a notice arriving during this pass sets the flag
            // again and leads to another pass instead of being lost.
            mDirtyFlags = 0;
        }
        final FinancialsViewModel viewModel = mViewModel;
        if (viewModel == null) {
            // With no model, the cards keep whatever visibility and data they already had; nothing
            // is reset.
            return;
        }
        // Each card shows when its availability flag is true and is otherwise GONE, which also
        // frees its layout space. Its data is bound in either case, so a hidden card already holds
        // current data when it appears.
        overviewCard.setVisibility(viewModel.isFinancialInfoAvailable() ? View.VISIBLE : View.GONE);
        FinancialOverviewView.BindingAdapter.bindFinancialOverview(overviewCard, viewModel.getFinancialInfo());
        cashCollectionsCard.setVisibility(viewModel.isCashCollectionsAvailable() ? View.VISIBLE : View.GONE);
        PieChartView.BindingAdapter.bindData(cashCollectionsCard, viewModel.getCashCollections());
        annualBudgetCard.setVisibility(viewModel.isAnnualBudgetAvailable() ? View.VISIBLE : View.GONE);
        PieChartView.BindingAdapter.bindData(annualBudgetCard, viewModel.getAnnualBudget());
        incomeVsExpenditureCard.setVisibility(viewModel.isIncomeVsExpenditureAvailable() ? View.VISIBLE : View.GONE);
        IncomeVsExpenditureChartView.BindingAdapter.bindData(incomeVsExpenditureCard, viewModel.getIncomeVsExpenditure());
        balanceSheetCard.setVisibility(viewModel.isBalanceSheetAvailable() ? View.VISIBLE : View.GONE);
        BalanceSheetView.BindingAdapter.bindBalanceSheet(balanceSheetCard, viewModel.getBalanceSheet());
        generalLedgerCard.setVisibility(viewModel.isGeneralLedgerAvailable() ? View.VISIBLE : View.GONE);
        GeneralLedgerSummaryView.BindingAdapter.bindDetails(generalLedgerCard, viewModel.getGeneralLedgerDetails());
        accountsPayableCard.setVisibility(viewModel.isAccountsPayableAvailable() ? View.VISIBLE : View.GONE);
        PieChartView.BindingAdapter.bindData(accountsPayableCard, viewModel.getAccountsPayable());
        invoiceApprovalCard.setVisibility(viewModel.isPendingInvoicesAvailable() ? View.VISIBLE : View.GONE);
        InvoiceApprovalView.BindingAdapter.bindPendingCount(invoiceApprovalCard, viewModel.getPendingInvoicesCount());
    }

    // 0x1: viewModel
    private long mDirtyFlags = 0xffffffffffffffffL;
}
