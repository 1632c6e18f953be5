package com.pelnorio.android.mycommunity.databinding;

import android.view.View;
import android.widget.Spinner;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentBillingAddressBinding extends ViewDataBinding {
    public final Spinner countrySpinner;

    protected FragmentBillingAddressBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            Spinner countrySpinner) {
        super(bindingComponent, root, localFieldCount);
        this.countrySpinner = countrySpinner;
    }
}
