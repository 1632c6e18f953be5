/*
 * Declares the request-list screen's binding: the list and the create button as public final
 * views, with no bound variables, for the fragment to fill and wire directly.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;
import android.widget.Button;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentRequestListBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final Button createButton;

    /**
     * Keeps both views as passed.
     */
    protected FragmentRequestListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            RecyclerView recyclerView,
            Button createButton) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.createButton = createButton;
    }
}
