package com.pelnorio.android.mycommunity.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnorio.android.mycommunity.financials.model.FinancialsViewModel;
import com.pelnorio.android.mycommunity.financials.widget.FinancialOverviewView;
import com.pelnorio.android.mycommunity.financials.widget.InvoiceApprovalView;

public abstract class FragmentFinancialsBinding extends ViewDataBinding {
    public final FinancialOverviewView overviewCard;
    public final InvoiceApprovalView invoiceApprovalCard;
    protected FinancialsViewModel mViewModel;

    protected FragmentFinancialsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            FinancialOverviewView overviewCard, InvoiceApprovalView invoiceApprovalCard) {
        super(bindingComponent, root, localFieldCount);
        this.overviewCard = overviewCard;
        this.invoiceApprovalCard = invoiceApprovalCard;
    }

    public abstract void setViewModel(FinancialsViewModel viewModel);
}
