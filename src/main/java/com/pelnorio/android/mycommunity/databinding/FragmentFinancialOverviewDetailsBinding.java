/*
 * Holds typed references to the two widgets of the financial-overview details screen, so callers
 * reach the overview card and the monthly balances view without finding them by id; the subclass
 * supplies both through the protected constructor, and they never change after that.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnorio.android.mycommunity.financials.widget.FinancialOverviewView;
import com.pelnorio.android.mycommunity.financials.widget.MonthlyBalanceView;

public abstract class FragmentFinancialOverviewDetailsBinding extends ViewDataBinding {
    public final FinancialOverviewView overviewCard;
    public final MonthlyBalanceView monthlyBalances;

    protected FragmentFinancialOverviewDetailsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            FinancialOverviewView overviewCard, MonthlyBalanceView monthlyBalances) {
        super(bindingComponent, root, localFieldCount);
        this.overviewCard = overviewCard;
        this.monthlyBalances = monthlyBalances;
    }
}
