/*
 * Binds a category total, its percentage and a currency to a budget row of two texts. Each
 * variable set through setVariable marks the row dirty and requests a rebind. executeBindings then
 * rewrites both texts from the current fields. The amount goes through amount and the percentage
 * straight into a format string, with no null guard on either.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.util.NumberUtils;

import java.math.BigDecimal;

/**
 * A budget category's totals: its amount and share of the whole budget.
 */
public class ListItemAnnualBudgetCategoryTotalBindingImpl extends ListItemAnnualBudgetCategoryTotalBinding {
    /**
     * Slots 1 and 2 of the mapped array hold the amount and percent texts.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.valueText, 1);
        sViewsWithIds.put(R.id.secondValueText, 2);
    }
    private final TextView valueText;
    private final TextView secondValueText;
    private String mCurrency;
    private BigDecimal mTotal;
    /**
     * Boxed so it stays null until set; it is passed to the percent format as is.
     */
    private Double mPercent;

    public ListItemAnnualBudgetCategoryTotalBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ListItemAnnualBudgetCategoryTotalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        valueText = (TextView) bindings[1];
        secondValueText = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The three variables can be set in any order; each one rebinds both texts.
        if (BR.currency == variableId) {
            mCurrency = (String) variable;
        } else if (BR.total == variableId) {
            mTotal = (BigDecimal) variable;
        } else if (BR.percent == variableId) {
            mPercent = (Double) variable;
        } else {
            // An unknown id is refused without a rebind.
            return false;
        }
        invalidateAll();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Cleared before writing, so a change made during this pass requests another rebind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        valueText.setText(amount(mTotal));
        // No scaling happens here, so the caller supplies the percentage in the units
        // R.string.financial_percent_format expects.
        secondValueText.setText(secondValueText.getResources().getString(R.string.financial_percent_format, mPercent));
    }

    /**
     * Formats the value with NumberUtils.formatCurrency, then fills R.string.format_currency with
     * the currency and that number.
     */
    private String amount(BigDecimal value) {
        return valueText.getResources().getString(R.string.format_currency, mCurrency, NumberUtils.formatCurrency(value));
    }

    /**
     * Starts with all bits set; invalidateAll narrows this to 0x1, the one bit in use.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
