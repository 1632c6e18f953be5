/*
 * Fills a row from two variables, currency and unitCollection, set through setVariable. Each
 * accepted set marks the binding dirty and schedules a rebind, and executeBindings then writes
 * every view in one pass. No observable fields are tracked, so changes made inside the collection
 * object show only after a variable is set again or invalidateAll runs.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;
import androidx.databinding.DataBindingComponent;

import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.util.NumberUtils;
import com.pelnorio.android.mycommunity.data.entity.UnitCollection;
import com.pelnorio.android.mycommunity.financials.util.FinancialUIUtils;

/**
 * A unit's standing: its status icon in the status colour, the unit, the status and the balance.
 */
public class ListItemUnitCollectionBindingImpl extends ListItemUnitCollectionBinding {
    /**
     * The four views take slots 1 to 4 of the array that mapBindings fills, which is why the
     * public constructor asks it for a size of 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.statusIcon, 1);
        sViewsWithIds.put(R.id.labelText, 2);
        sViewsWithIds.put(R.id.statusText, 3);
        sViewsWithIds.put(R.id.valueText, 4);
    }
    private final ImageView statusIcon;
    private final TextView labelText;
    private final TextView statusText;
    private final TextView valueText;
    private String mCurrency;
    private UnitCollection mUnitCollection;

    public ListItemUnitCollectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ListItemUnitCollectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        statusIcon = (ImageView) bindings[1];
        labelText = (TextView) bindings[2];
        statusText = (TextView) bindings[3];
        valueText = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Every set or invalidation collapses to the single bit 0x1; there is no per-variable
            // tracking, so the whole row is redrawn each time.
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
        // Unknown ids return false without invalidating; a currency set while the collection is
        // still null schedules a bind that changes nothing visible.
        if (BR.currency == variableId) {
            mCurrency = (String) variable;
        } else if (BR.unitCollection == variableId) {
            mUnitCollection = (UnitCollection) variable;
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
        synchronized(this) {
            // The flag is cleared before the views are written, so a variable set during this bind
            // marks the binding dirty again instead of being lost.
            mDirtyFlags = 0;
        }
        // With no collection the views are left untouched, so whatever they showed before stays on
        // screen.
        if (mUnitCollection == null) {
            return;
        }
        statusIcon.setImageDrawable(FinancialUIUtils.getStatusIcon(statusIcon.getContext(), mUnitCollection));
        ImageViewCompat.setImageTintList(statusIcon, ColorStateList.valueOf(FinancialUIUtils.getStatusColor(mUnitCollection)));
        labelText.setText(mUnitCollection.getUnit());
        statusText.setText(mUnitCollection.getStatus());
        // The currency string and the NumberUtils-formatted balance fill, in that order, the two
        // arguments of format_currency; a null currency is passed through unchanged.
        valueText.setText(valueText.getResources().getString(R.string.format_currency, mCurrency,
                NumberUtils.formatCurrency(mUnitCollection.getBalance())));
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
