/*
 * Declares the binding for a dashboard header row and exposes its title and content text views
 * directly. There are no bound variables, so callers set both texts on the views themselves.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ListItemDashboardHeaderBinding extends ViewDataBinding {
    public final TextView title;
    public final TextView content;

    protected ListItemDashboardHeaderBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            TextView title, TextView content) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.content = content;
    }
}
