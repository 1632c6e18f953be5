/*
 * Builds the overview-details binding by finding its two widgets in the inflated view tree and
 * storing them in the base fields. It accepts no variables, so invalidation only schedules a pass
 * that binds nothing.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.financials.widget.FinancialOverviewView;
import com.pelnorio.android.mycommunity.financials.widget.MonthlyBalanceView;

public class FragmentFinancialOverviewDetailsBindingImpl extends FragmentFinancialOverviewDetailsBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.overviewCard, 1);
        sViewsWithIds.put(R.id.monthlyBalances, 2);
    }

    public FragmentFinancialOverviewDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 3-slot array: the id table puts overviewCard in slot 1 and
        // monthlyBalances in slot 2, so the count is the highest index plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentFinancialOverviewDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FinancialOverviewView) bindings[1], (MonthlyBalanceView) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, since no variable or observed field can leave work for executeBindings.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
