/*
 * Shows the ledger's closing balance in one text view by formatting the currency and balance
 * strings that arrive through setVariable. Each set schedules a rebind. executeBindings writes the
 * text without a null check, so it runs even before either value arrives.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.R;

/**
 * The ledger's closing balance.
 */
public class ListItemGeneralLedgerDetailsTotalBalanceBindingImpl extends ListItemGeneralLedgerDetailsTotalBalanceBinding {
    /**
     * Only valueText is mapped, at slot 1 of the two-slot bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.valueText, 1);
    }
    private final TextView valueText;
    private String mCurrency;
    private String mBalance;

    public ListItemGeneralLedgerDetailsTotalBalanceBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ListItemGeneralLedgerDetailsTotalBalanceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        valueText = (TextView) bindings[1];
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
        if (BR.currency == variableId) {
            mCurrency = (String) variable;
        } else if (BR.balance == variableId) {
            // The balance arrives already as a String, so only the resource string formats it,
            // with no number formatting and no colour.
            mBalance = (String) variable;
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
        // Cleared before the read, so a set during this pass schedules a further rebind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Neither variable is checked for null; both go straight into the two arguments of
        // format_currency.
        valueText.setText(valueText.getResources().getString(R.string.format_currency, mCurrency, mBalance));
    }

    /**
     * The constructor's invalidateAll replaces this with 1, since field initializers run before
     * the constructor body.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
