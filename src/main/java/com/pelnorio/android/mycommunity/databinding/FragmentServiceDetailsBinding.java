package com.pelnorio.android.mycommunity.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentServiceDetailsBinding extends ViewDataBinding {
    public final Button buy;

    protected FragmentServiceDetailsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Button buy) {
        super(bindingComponent, root, localFieldCount);
        this.buy = buy;
    }
}
