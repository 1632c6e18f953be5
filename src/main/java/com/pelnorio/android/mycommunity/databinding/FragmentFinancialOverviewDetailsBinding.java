package com.pelnorio.android.mycommunity.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnorio.android.mycommunity.financials.widget.FinancialOverviewView;

public abstract class FragmentFinancialOverviewDetailsBinding extends ViewDataBinding {
    public final FinancialOverviewView overviewCard;

    protected FragmentFinancialOverviewDetailsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            FinancialOverviewView overviewCard) {
        super(bindingComponent, root, localFieldCount);
        this.overviewCard = overviewCard;
    }
}
