/*
 * Drives the statement list's refresh spinner from the bound Resource. setResource stores the
 * value and calls invalidateAll, which sets dirty bit 0x1 and requests a rebind. executeBindings
 * clears the bits and hands the refresh layout and the current resource to
 * BindingAdapters.setRefreshingState.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.binding.BindingAdapters;
import com.pelnorio.android.mycommunity.core.framework.Resource;

/**
 * The statements list's refresh spinner follows the resource: on while it loads.
 */
public class FragmentStatementListBindingImpl extends FragmentStatementListBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the recycler is looked up by id; the refresh layout comes from slot 0, the root.
        sViewsWithIds.put(R.id.statements_recycler, 1);
    }

    public FragmentStatementListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private FragmentStatementListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is cast to SwipeRefreshLayout, so the layout's root must be one or construction
        // throws ClassCastException.
        super(bindingComponent, root, 0, (SwipeRefreshLayout) bindings[0], (RecyclerView) bindings[1]);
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
        if (BR.resource == variableId) {
            // The cast is to a wildcard Resource, so any Resource is accepted; a non-Resource
            // value throws ClassCastException.
            setResource((Resource<?>) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setResource(Resource<?> resource) {
        this.mResource = resource;
        // Resets the bits through invalidateAll; no property-change notice is sent for resource.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs on every pass, including the constructor's first one while mResource is still null.
        BindingAdapters.setRefreshingState(refreshLayout, mResource);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
