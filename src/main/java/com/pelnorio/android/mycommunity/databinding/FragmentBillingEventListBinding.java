/*
 * Abstract binding for a tabbed list with a balance line: it exposes the scroll view, the tab
 * strip and the recycler view, and keeps the balance and the loading resource that the
 * implementation renders.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.pelnorio.android.mycommunity.core.framework.Resource;
import com.pelnorio.android.mycommunity.data.entity.BillingBalance;

public abstract class FragmentBillingEventListBinding extends ViewDataBinding {
    public final NestedScrollView scrollView;
    public final TabLayout tabLayout;
    public final RecyclerView recyclerView;
    /**
     * May be null; the implementation then clears the balance text instead of formatting it.
     */
    protected BillingBalance mBalance;
    protected Resource<?> mResource;

    protected FragmentBillingEventListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            NestedScrollView scrollView, TabLayout tabLayout, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.scrollView = scrollView;
        this.tabLayout = tabLayout;
        this.recyclerView = recyclerView;
    }

    public abstract void setBalance(BillingBalance balance);

    public abstract void setResource(Resource<?> resource);
}
