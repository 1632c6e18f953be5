package com.pelnorio.android.mycommunity.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentDocumentsBinding extends ViewDataBinding {
    public final RecyclerView documentsRecycler;

    protected FragmentDocumentsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            RecyclerView documentsRecycler) {
        super(bindingComponent, root, localFieldCount);
        this.documentsRecycler = documentsRecycler;
    }
}
