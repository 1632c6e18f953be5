package com.pelnorio.android.mycommunity.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ListItemBillingEventBinding extends ViewDataBinding {
    public final TextView dateTextView;

    protected ListItemBillingEventBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            TextView dateTextView) {
        super(bindingComponent, root, localFieldCount);
        this.dateTextView = dateTextView;
    }
}
