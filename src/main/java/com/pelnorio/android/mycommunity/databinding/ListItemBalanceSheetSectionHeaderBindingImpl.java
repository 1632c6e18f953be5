/*
 * Binds a string resource id to a section header whose root view is itself the title text.
 * setVariable and setTitleResId both store the id and call invalidateAll, which sets the flag and
 * requests a rebind. executeBindings clears the flag and shows the title when one is set.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.pelnorio.android.mycommunity.BR;

/**
 * A balance sheet section's title.
 */
public class ListItemBalanceSheetSectionHeaderBindingImpl extends ListItemBalanceSheetSectionHeaderBinding {
    /**
     * Boxed so an unset title stays null and is skipped at bind time.
     */
    private Integer mTitleResId;

    public ListItemBalanceSheetSectionHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot, for the root alone, because the root is the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ListItemBalanceSheetSectionHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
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
        // Same effect as setTitleResId; any other id returns false without a rebind.
        if (BR.titleResId == variableId) {
            mTitleResId = (Integer) variable;
        } else {
            return false;
        }
        invalidateAll();
        return true;
    }

    @Override
    public void setTitleResId(Integer titleResId) {
        mTitleResId = titleResId;
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Cleared first, so a new title set during this pass schedules another rebind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // A null id leaves the previous title; otherwise the Integer is unboxed into setText's
        // resource-id overload.
        if (mTitleResId != null) {
            ((TextView) getRoot()).setText(mTitleResId);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
