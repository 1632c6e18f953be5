/*
 * Fills one income or expenditure line from an IncomeExpenditureDetail: its name, a budget figure
 * and an actual figure, each formatted with NumberUtils.formatCurrency and the currency string.
 * The showAdminFund flag decides whether both figures come from the detail's admin-fund fields or
 * its sink-fund fields. The income flag picks green or red for the actual figure. All four
 * variables arrive through setVariable, each set schedules a rebind, and executeBindings reads
 * them together.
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
import com.pelnorio.android.mycommunity.data.entity.IncomeExpenditureDetail;

import java.math.BigDecimal;

/**
 * An income or expenditure line of one fund: its name, budget and actual amount.
 */
public class ListItemIncomeVsExpenditureDetailBindingImpl extends ListItemIncomeVsExpenditureDetailBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.labelText, 1);
        sViewsWithIds.put(R.id.valueText, 2);
        sViewsWithIds.put(R.id.secondValueText, 3);
    }
    private final TextView labelText;
    private final TextView valueText;
    private final TextView secondValueText;
    /**
     * Boxed flag; executeBindings reads null as true, so only an explicit FALSE switches to
     * sink-fund values.
     */
    private Boolean mShowAdminFund;
    private Boolean mIncome;
    private String mCurrency;
    private IncomeExpenditureDetail mDetail;

    public ListItemIncomeVsExpenditureDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots cover indices 1 to 3 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ListItemIncomeVsExpenditureDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        labelText = (TextView) bindings[1];
        valueText = (TextView) bindings[2];
        secondValueText = (TextView) bindings[3];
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
        // An unknown id returns false without a rebind; a value of the wrong type fails its cast.
        if (BR.showAdminFund == variableId) {
            mShowAdminFund = (Boolean) variable;
        } else if (BR.income == variableId) {
            mIncome = (Boolean) variable;
        } else if (BR.currency == variableId) {
            mCurrency = (String) variable;
        } else if (BR.detail == variableId) {
            mDetail = (IncomeExpenditureDetail) variable;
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
        // Cleared before the read, so a variable set during this pass keeps the binding dirty.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Without a detail nothing is written, and the views keep their last text.
        if (mDetail == null) {
            return;
        }
        // Example: null or TRUE gives true, so the admin-fund budget and raised amounts are shown;
        // only FALSE switches both to the sink-fund pair.
        boolean adminFund = !Boolean.FALSE.equals(mShowAdminFund);
        labelText.setText(mDetail.getName());
        // Budget and actual follow the same fund choice, so the two columns never mix funds.
        valueText.setText(amount(adminFund ? mDetail.getBudgetAdminFund() : mDetail.getBudgetSinkFund()));
        showActual(adminFund ? mDetail.getRaisedAdminFund() : mDetail.getRaisedSinkFund());
    }

    private String amount(BigDecimal value) {
        // Shared by both value views: the currency is the first format argument and the formatted
        // number the second.
        return valueText.getResources().getString(R.string.format_currency, mCurrency, NumberUtils.formatCurrency(value));
    }

    /** Income raised shows green, expenditure red. */
    private void showActual(BigDecimal value) {
        secondValueText.setText(amount(value));
        // The colour depends only on mIncome, not on the sign of the amount: TRUE is green, FALSE
        // or null is red.
        secondValueText.setTextColor(ContextCompat.getColor(secondValueText.getContext(),
                Boolean.TRUE.equals(mIncome) ? R.color.green : R.color.red));
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
