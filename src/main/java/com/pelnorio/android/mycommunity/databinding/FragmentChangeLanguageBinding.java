/*
 * Abstract binding whose only exposed view is a RecyclerView supplied by the implementation; it
 * declares no variables, so the list's contents are not set through data binding.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentChangeLanguageBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    protected FragmentChangeLanguageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
}
