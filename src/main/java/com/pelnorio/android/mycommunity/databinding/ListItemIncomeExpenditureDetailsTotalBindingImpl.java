/*
 * Writes two totals into one row: the budget total into valueText and the raised total into
 * secondValueText. Both are formatted with NumberUtils.formatCurrency and placed with the currency
 * through format_currency. The income flag only picks the colour of the second value. Four
 * variables arrive through setVariable, each set schedules a rebind, and executeBindings redraws
 * both views from whatever is stored, null or not.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;

import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.util.NumberUtils;

import java.math.BigDecimal;

/**
 * The totals of a fund's income or expenditure lines: budget and actual.
 */
public class ListItemIncomeExpenditureDetailsTotalBindingImpl extends ListItemIncomeExpenditureDetailsTotalBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.valueText, 1);
        sViewsWithIds.put(R.id.secondValueText, 2);
    }
    private final TextView valueText;
    private final TextView secondValueText;
    private String mCurrency;
    private BigDecimal mBudgetTotal;
    private BigDecimal mRaisedTotal;
    /**
     * Boxed, so it may stay null; showActual treats null like false and paints red.
     */
    private Boolean mIncome;

    public ListItemIncomeExpenditureDetailsTotalBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots cover indices 1 and 2 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ListItemIncomeExpenditureDetailsTotalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Each known id stores its value and rebinds; an unknown id returns false and leaves state
        // untouched.
        if (BR.currency == variableId) {
            mCurrency = (String) variable;
        } else if (BR.budgetTotal == variableId) {
            mBudgetTotal = (BigDecimal) variable;
        } else if (BR.raisedTotal == variableId) {
            mRaisedTotal = (BigDecimal) variable;
        } else if (BR.income == variableId) {
            mIncome = (Boolean) variable;
        } else {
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
        // Cleared first, so a set that arrives mid-pass leaves the binding dirty for another
        // rebind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Budget and actual share amount(), so both use the same currency and number format.
        valueText.setText(amount(mBudgetTotal));
        showActual(mRaisedTotal);
    }

    private String amount(BigDecimal value) {
        // amount() also produces the text for secondValueText; only the resource lookup goes
        // through valueText.
        return valueText.getResources().getString(R.string.format_currency, mCurrency, NumberUtils.formatCurrency(value));
    }

    /** Income raised shows green, expenditure red. */
    private void showActual(BigDecimal value) {
        secondValueText.setText(amount(value));
        // Example: with mIncome TRUE the raised total shows green; with FALSE or null it shows
        // red.
        secondValueText.setTextColor(ContextCompat.getColor(secondValueText.getContext(),
                Boolean.TRUE.equals(mIncome) ? R.color.green : R.color.red));
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
