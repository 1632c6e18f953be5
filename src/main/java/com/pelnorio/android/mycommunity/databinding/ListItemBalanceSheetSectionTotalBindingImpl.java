/*
 * Binds a balance sheet section total row. Construction locates the label and value views, and
 * setting the item raises a single dirty flag and asks for a rebind. When the rebind runs,
 * executeBindings clears the flag and copies the item's label and value into the two views. The
 * instance lock guards that flag for every setter.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.financials.adapter.BalanceSheetSectionAdapter;

/**
 * A balance sheet section's total: its label and its value, already formatted.
 */
public class ListItemBalanceSheetSectionTotalBindingImpl extends ListItemBalanceSheetSectionTotalBinding {
    /**
     * Maps layout ids to slots of the bindings array. Slot 0 is the root, so the two text views
     * land in slots 1 and 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.labelText, 1);
        sViewsWithIds.put(R.id.valueText, 2);
    }
    private BalanceSheetSectionAdapter.BalanceSheetSectionItem mItem;

    public ListItemBalanceSheetSectionTotalBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root plus the two views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ListItemBalanceSheetSectionTotalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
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
        // Any other variable id returns false without touching the item or requesting a rebind.
        if (BR.item == variableId) {
            mItem = (BalanceSheetSectionAdapter.BalanceSheetSectionItem) variable;
        } else {
            return false;
        }
        invalidateAll();
        return true;
    }

    @Override
    public void setItem(BalanceSheetSectionAdapter.BalanceSheetSectionItem item) {
        mItem = item;
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flag is cleared before the item is read, so a setter called during this pass
            // raises it again and schedules another rebind.
            mDirtyFlags = 0;
        }
        if (mItem == null) {
            return;
        }
        labelText.setText(mItem.getLabel());
        valueText.setText(mItem.getValue());
    }

    /**
     * A nonzero value means a rebind is pending. The all-ones start value is replaced by 0x1 when
     * the constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
