/*
 * Declares the charge row's binding: the document button it exposes, plus the charge and expanded
 * state that an implementation keeps in protected fields and writes through the two abstract
 * setters.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnorio.android.mycommunity.data.entity.Charge;

public abstract class ListItemPropertyChargeBinding extends ViewDataBinding {
    public final Button chargeDocument;
    protected Charge mCharge;
    /**
     * False until setExpanded is called.
     */
    protected boolean mExpanded;

    protected ListItemPropertyChargeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            Button chargeDocument) {
        super(bindingComponent, root, localFieldCount);
        this.chargeDocument = chargeDocument;
    }

    public abstract void setCharge(Charge charge);

    public abstract void setExpanded(boolean expanded);
}
