/*
 * Shows an Insurance's policy number and insurer in two text views. setItem, called directly or
 * through setVariable, stores the item and schedules a rebind. executeBindings then copies both
 * strings and skips the writes when no item is set.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.data.entity.Insurance;

public class ListItemInsuranceBindingImpl extends ListItemInsuranceBinding {
    /**
     * Puts policyNumber in slot 1 and insurer in slot 2 of the three-slot array from mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.policyNumber, 1);
        sViewsWithIds.put(R.id.insurer, 2);
    }
    private final TextView policyNumber;
    private final TextView insurer;

    public ListItemInsuranceBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ListItemInsuranceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.policyNumber = (TextView) bindings[1];
        this.insurer = (TextView) bindings[2];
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
        // Goes through setItem, so both entry points store the value and rebind the same way; a
        // value that is not an Insurance fails the cast.
        if (BR.item == variableId) {
            setItem((Insurance) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setItem(Insurance item) {
        // The item is stored first, then invalidateAll marks the binding dirty and requests the
        // rebind that reads it.
        this.mItem = item;
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before mItem is read, so a setItem during this pass schedules another
            // rebind.
            mDirtyFlags = 0;
        }
        // With a null item the views keep their previous text.
        if (mItem != null) {
            policyNumber.setText(mItem.getPolicyNumber());
            insurer.setText(mItem.getInsurer());
        }
    }

    /**
     * The constructor's invalidateAll replaces this with 1, since field initializers run before
     * the constructor body.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
