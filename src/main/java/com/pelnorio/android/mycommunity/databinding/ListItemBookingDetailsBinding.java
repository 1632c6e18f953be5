/*
 * Declares the binding for a booking details row. It exposes only the nested RecyclerView found in
 * its layout and has no bound variables, so callers fill the list through that view directly.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListItemBookingDetailsBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    protected ListItemBookingDetailsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
}
