/*
 * Fills one ledger row from a GeneralLedgerDetail and a currency string. The caller sets both
 * through setVariable, and each set marks the binding dirty and schedules a rebind.
 * executeBindings then writes the description, the formatted amount and its colour, a medium-style
 * date and the running balance into four text views. Dirty state is one long guarded by the
 * binding's lock, so hasPendingBindings reports true from construction or from any set until the
 * next executeBindings clears it.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;

import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.util.DateUtils;
import com.pelnorio.android.mycommunity.core.util.StringUtils;
import com.pelnorio.android.mycommunity.data.entity.GeneralLedgerDetail;

import java.text.DateFormat;

/**
 * A ledger transaction: its description, amount (red when negative), date and the balance after it.
 */
public class ListItemGeneralLedgerDetailBindingImpl extends ListItemGeneralLedgerDetailBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills; here slots 1 to 4 are
     * used, and the constructor reads the same indices back.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.primary_text, 1);
        sViewsWithIds.put(R.id.valueText, 2);
        sViewsWithIds.put(R.id.secondary_text, 3);
        sViewsWithIds.put(R.id.balance_container, 4);
    }
    private final TextView primaryText;
    private final TextView valueText;
    private final TextView secondaryText;
    private final TextView balanceText;
    private String mCurrency;
    private GeneralLedgerDetail mDetail;

    public ListItemGeneralLedgerDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots cover indices 1 to 4 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ListItemGeneralLedgerDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        primaryText = (TextView) bindings[1];
        valueText = (TextView) bindings[2];
        secondaryText = (TextView) bindings[3];
        // The view registered under balance_container lands in slot 4 and serves as the
        // running-balance text.
        balanceText = (TextView) bindings[4];
        setRootTag(root);
        // Marks the binding dirty so the first rebind runs once; it writes nothing until a detail
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value counts as pending; one bit is enough because every change rebinds
            // every view.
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
        // An id this layout does not use falls through to false without a rebind; a value of the
        // wrong type fails the cast with a ClassCastException.
        if (BR.currency == variableId) {
            mCurrency = (String) variable;
        } else if (BR.detail == variableId) {
            mDetail = (GeneralLedgerDetail) variable;
        } else {
            return false;
        }
        invalidateAll();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the constructor passes zero to super, so
        // nothing here triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing before the variables are read means a set that arrives during this pass
            // dirties the binding again and schedules another rebind instead of being lost.
            mDirtyFlags = 0;
        }
        // With no detail, the views keep their previous text, including in a recycled row.
        if (mDetail == null) {
            return;
        }
        primaryText.setText(mDetail.getTransactionDescription());
        valueText.setText(valueText.getResources().getString(R.string.format_currency, mCurrency, mDetail.getTransactionAmount()));
        // StringUtils.isNegative decides the colour from the amount: true gives red, otherwise
        // green.
        valueText.setTextColor(ContextCompat.getColor(valueText.getContext(),
                StringUtils.isNegative(mDetail.getTransactionAmount()) ? R.color.red : R.color.green));
        secondaryText.setText(DateUtils.formatDate(mDetail.getTransactionDate(), DateFormat.MEDIUM));
        balanceText.setText(balanceText.getResources().getString(R.string.gl_running_balance, mCurrency,
                mDetail.getTransactionRunningBalance()));
    }

    /**
     * Field initializers run right after super() and before the constructor body, so the
     * constructor's invalidateAll replaces this all-ones value with 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
