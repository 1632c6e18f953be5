/*
 * Exposes the support request list's TabLayout and RecyclerView and keeps the Resource whose
 * loading state the subclass shows on a refresh control. The refresh view is not among these
 * fields; the subclass holds it.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnorio.android.mycommunity.core.framework.Resource;

import com.google.android.material.tabs.TabLayout;

public abstract class FragmentSupportRequestListBinding extends ViewDataBinding {
    public final TabLayout tabLayout;
    public final RecyclerView recyclerView;
    /**
     * Null until setResource is called; read on each binding pass.
     */
    protected Resource<?> mResource;

    protected FragmentSupportRequestListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            TabLayout tabLayout, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.tabLayout = tabLayout;
        this.recyclerView = recyclerView;
    }

    public abstract void setResource(Resource<?> resource);
}
