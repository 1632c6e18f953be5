/*
 * Base binding type for a layout whose one bound view is a RecyclerView exposed as list; the
 * subclass finds that view and passes it up through the constructor.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentInsuranceListBinding extends ViewDataBinding {
    public final RecyclerView list;

    protected FragmentInsuranceListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView list) {
        super(bindingComponent, root, localFieldCount);
        this.list = list;
    }
}
