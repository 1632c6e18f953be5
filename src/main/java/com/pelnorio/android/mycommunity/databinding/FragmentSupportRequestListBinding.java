package com.pelnorio.android.mycommunity.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

public abstract class FragmentSupportRequestListBinding extends ViewDataBinding {
    public final TabLayout tabLayout;
    public final RecyclerView recyclerView;

    protected FragmentSupportRequestListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            TabLayout tabLayout, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.tabLayout = tabLayout;
        this.recyclerView = recyclerView;
    }
}
