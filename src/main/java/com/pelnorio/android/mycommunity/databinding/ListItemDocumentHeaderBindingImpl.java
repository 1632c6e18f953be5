/*
 * Binds a group header row. Setting the header info, directly or by variable id, stores it, marks
 * the single dirty flag and requests a rebind. The rebind clears the flag and copies the header's
 * name into the one text view.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.core.adapter.LoadMoreGroupBindingRecyclerViewAdapter;

/**
 * A bucket's header row: its name.
 */
public class ListItemDocumentHeaderBindingImpl extends ListItemDocumentHeaderBinding {
    private final TextView mboundView1;

    public ListItemDocumentHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots and no id table, so slot 1 is filled from the layout's binding tag rather than
        // from an id lookup.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ListItemDocumentHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView1 = (TextView) bindings[1];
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
        if (BR.headerInfo == variableId) {
            setHeaderInfo((LoadMoreGroupBindingRecyclerViewAdapter.HeaderInfo) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setHeaderInfo(LoadMoreGroupBindingRecyclerViewAdapter.HeaderInfo headerInfo) {
        this.mHeaderInfo = headerInfo;
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Cleared before the read, so a setter called during the pass flags another rebind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // With no header info set, nothing is written.
        if (mHeaderInfo != null) {
            mboundView1.setText(mHeaderInfo.getName());
        }
    }

    /**
     * A nonzero value means a rebind is pending; invalidateAll resets it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
