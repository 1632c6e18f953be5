/*
 * Declares the charges screen's binding: a public swipe-refresh layout and recycler view, and a
 * protected resource that the concrete subclass reads to drive the refresh indicator.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelnorio.android.mycommunity.core.framework.Resource;

public abstract class FragmentPropertyChargesBinding extends ViewDataBinding {
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    protected Resource<?> mResource;

    protected FragmentPropertyChargesBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            SwipeRefreshLayout refreshLayout, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    /**
     * Implementations store the resource and schedule a rebind; the wildcard accepts a resource of
     * any payload type.
     */
    public abstract void setResource(Resource<?> resource);
}
