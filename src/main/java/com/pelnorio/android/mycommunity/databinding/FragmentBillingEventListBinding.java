package com.pelnorio.android.mycommunity.databinding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

public abstract class FragmentBillingEventListBinding extends ViewDataBinding {
    public final NestedScrollView scrollView;
    public final TabLayout tabLayout;
    public final RecyclerView recyclerView;

    protected FragmentBillingEventListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            NestedScrollView scrollView, TabLayout tabLayout, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.scrollView = scrollView;
        this.tabLayout = tabLayout;
        this.recyclerView = recyclerView;
    }
}
