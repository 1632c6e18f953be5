/*
 * Abstract binding for a balance sheet section header; its subclass sets the title through
 * setTitleResId or setVariable.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ListItemBalanceSheetSectionHeaderBinding extends ViewDataBinding {
    protected ListItemBalanceSheetSectionHeaderBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setTitleResId(Integer titleResId);
}
