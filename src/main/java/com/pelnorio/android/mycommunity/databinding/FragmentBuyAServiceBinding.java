/*
 * Abstract binding for a layout that is a single list: it exposes that RecyclerView as the public
 * field list and binds no variables.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentBuyAServiceBinding extends ViewDataBinding {
    public final RecyclerView list;

    protected FragmentBuyAServiceBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView list) {
        super(bindingComponent, root, localFieldCount);
        this.list = list;
    }
}
