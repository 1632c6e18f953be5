/*
 * Binds one accounts payable detail and a currency string to a ledger row of three texts. Setting
 * either variable marks the row dirty and requests a rebind. executeBindings clears the flag, then
 * writes the supplier and two amounts that amount formats with the currency. The currency is read
 * only at bind time, so setting it after the detail still shows on the next pass.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.util.NumberUtils;
import com.pelnorio.android.mycommunity.data.entity.AccountsPayableDetail;

import java.math.BigDecimal;

/**
 * A payable: its supplier, the amount and what is still owing.
 */
public class ListItemAccountsPayableLedgerDetailBindingImpl extends ListItemAccountsPayableLedgerDetailBinding {
    /**
     * Slots 1 to 3 of the mapped array hold the label and two value texts.
     */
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
     * May be null; it is passed as is into the currency format string.
     */
    private String mCurrency;
    /**
     * Null until set; without it the row skips binding.
     */
    private AccountsPayableDetail mDetail;

    public ListItemAccountsPayableLedgerDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ListItemAccountsPayableLedgerDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Currency and detail can be set in either order; each call rebinds using whatever the
        // other field holds.
        if (BR.currency == variableId) {
            mCurrency = (String) variable;
        } else if (BR.detail == variableId) {
            mDetail = (AccountsPayableDetail) variable;
        } else {
            // An unknown id is refused and triggers no rebind.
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
        // Cleared before writing, so a variable set during this pass requests another rebind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // A row with no detail keeps its previous texts; the flag is already cleared, so no rebind
        // is owed.
        if (mDetail == null) {
            return;
        }
        labelText.setText(mDetail.getSupplier());
        valueText.setText(amount(mDetail.getAmount()));
        // The owing amount goes through the same formatting as the full amount, so both share the
        // currency.
        secondValueText.setText(amount(mDetail.getAmountOwing()));
    }

    /**
     * Formats the value with NumberUtils.formatCurrency, then fills R.string.format_currency with
     * the currency as the first argument and that number as the second.
     */
    private String amount(BigDecimal value) {
        return valueText.getResources().getString(R.string.format_currency, mCurrency, NumberUtils.formatCurrency(value));
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x1, the only
     * bit used, because any change rebinds every text.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
