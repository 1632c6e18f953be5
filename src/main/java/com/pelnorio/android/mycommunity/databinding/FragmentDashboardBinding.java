/*
 * Abstract binding exposing the dashboard's recycler view and declaring a setter for a Resource
 * with no payload, which the subclass uses to show or hide its loading indicator.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnorio.android.mycommunity.core.framework.Resource;

public abstract class FragmentDashboardBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    protected FragmentDashboardBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setResource(Resource<Void> resource);
}
