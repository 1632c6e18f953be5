/*
 * Base binding type for the posts list layout, whose only bound view is the RecyclerView exposed
 * as recyclerView and supplied by the subclass constructor.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentPostsBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    protected FragmentPostsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
}
