/*
 * Base type for an insurance row binding: it holds the bound Insurance in mItem and leaves storing
 * it and rebinding to setItem in the subclass.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelnorio.android.mycommunity.data.entity.Insurance;

public abstract class ListItemInsuranceBinding extends ViewDataBinding {
    protected Insurance mItem;

    protected ListItemInsuranceBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setItem(Insurance item);
}
