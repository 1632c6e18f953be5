/*
 * Abstract binding for a layout with a spinner and a recycler list; it exposes both views as final
 * public fields, which the subclass constructor sets once.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;
import android.widget.Spinner;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentChooseUnitStepBinding extends ViewDataBinding {
    public final Spinner unitSpinner;
    public final RecyclerView emergencyOptionList;

    /**
     * localFieldCount goes straight to ViewDataBinding; the two views arrive already found by the
     * subclass.
     */
    protected FragmentChooseUnitStepBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            Spinner unitSpinner, RecyclerView emergencyOptionList) {
        super(bindingComponent, root, localFieldCount);
        this.unitSpinner = unitSpinner;
        this.emergencyOptionList = emergencyOptionList;
    }
}
