/*
 * Exposes the PagingRecyclerView of the store services list so code holding the binding can set it
 * up; the binding declares no variables.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnorio.android.mycommunity.wall.widget.PagingRecyclerView;

public abstract class FragmentStoreServicesListBinding extends ViewDataBinding {
    public final PagingRecyclerView list;

    /**
     * The subclass passes slot 0 here, so the list is the layout's root.
     */
    protected FragmentStoreServicesListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, PagingRecyclerView list) {
        super(bindingComponent, root, localFieldCount);
        this.list = list;
    }
}
