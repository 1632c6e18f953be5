/*
 * Declares the service-details screen's binding with no public views or variables; the concrete
 * subclass holds its text fields privately.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentServiceDetailsBinding extends ViewDataBinding {
    protected FragmentServiceDetailsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
