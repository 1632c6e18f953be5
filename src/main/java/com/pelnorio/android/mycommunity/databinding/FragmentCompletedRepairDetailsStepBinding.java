package com.pelnorio.android.mycommunity.databinding;

import android.view.View;
import android.widget.Spinner;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentCompletedRepairDetailsStepBinding extends ViewDataBinding {
    public final Spinner payWhoSpinner;

    protected FragmentCompletedRepairDetailsStepBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            Spinner payWhoSpinner) {
        super(bindingComponent, root, localFieldCount);
        this.payWhoSpinner = payWhoSpinner;
    }
}
