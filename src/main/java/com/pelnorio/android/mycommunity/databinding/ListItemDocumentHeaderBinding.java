/*
 * Declares the binding for a header row in a load-more grouped list: the header info field that
 * subclasses read and the setter that fills it.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnorio.android.mycommunity.core.adapter.LoadMoreGroupBindingRecyclerViewAdapter;

public abstract class ListItemDocumentHeaderBinding extends ViewDataBinding {
    /**
     * Null until setHeaderInfo runs.
     */
    protected LoadMoreGroupBindingRecyclerViewAdapter.HeaderInfo mHeaderInfo;

    protected ListItemDocumentHeaderBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setHeaderInfo(LoadMoreGroupBindingRecyclerViewAdapter.HeaderInfo headerInfo);
}
