/*
 * Abstract binding base exposing one RecyclerView through the public final recycler field, which
 * subclasses set once through the constructor; it declares no variables.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PanelAttachmentsBinding extends ViewDataBinding {
    public final RecyclerView recycler;

    protected PanelAttachmentsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            RecyclerView recycler) {
        super(bindingComponent, root, localFieldCount);
        this.recycler = recycler;
    }
}
