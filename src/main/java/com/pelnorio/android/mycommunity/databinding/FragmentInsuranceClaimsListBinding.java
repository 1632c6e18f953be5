/*
 * Declares the claims-list screen binding, whose only member is the RecyclerView named list,
 * supplied by the subclass and set once; it declares no variables.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentInsuranceClaimsListBinding extends ViewDataBinding {
    public final RecyclerView list;

    protected FragmentInsuranceClaimsListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView list) {
        super(bindingComponent, root, localFieldCount);
        this.list = list;
    }
}
