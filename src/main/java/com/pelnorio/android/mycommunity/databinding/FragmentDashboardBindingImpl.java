/*
 * Shows or hides a progress bar from the loading state of a Resource, tracking pending work with a
 * single boolean instead of a flag mask. Setting the resource marks the binding dirty and requests
 * a rebind; executeBindings clears the flag and sets the bar's visibility.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.framework.Resource;

/**
 * Shows the progress while the dashboard loads; the base view model (14) is taken and not shown.
 */
public class FragmentDashboardBindingImpl extends FragmentDashboardBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.progress, 2);
    }
    private final ProgressBar progress;
    /**
     * Held here rather than in the base class; a null value counts as not loading.
     */
    private Resource<Void> resource;
    private boolean dirty;

    public FragmentDashboardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentDashboardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
        progress = (ProgressBar) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object variable) {
        if (BR.resource == variableId) {
            setResource((Resource<Void>) variable);
        }
        // Both ids report success, but only the resource id changes any state.
        return BR.resource == variableId || BR.baseViewModel == variableId;
    }

    @Override
    public void setResource(Resource<Void> resource) {
        this.resource = resource;
        // Reuses invalidateAll to mark the binding dirty and schedule the rebind.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        // Visible only when a resource is set and its isLoading returns true, GONE otherwise, so a
        // null resource hides the bar.
        progress.setVisibility(resource != null && resource.isLoading() ? View.VISIBLE : View.GONE);
    }
}
