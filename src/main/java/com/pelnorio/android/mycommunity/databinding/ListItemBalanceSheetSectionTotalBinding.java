/*
 * Declares the binding for a balance sheet section total row. It holds the two text views that a
 * concrete subclass resolves from the layout, and the setter through which an adapter supplies the
 * item those views display.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnorio.android.mycommunity.financials.adapter.BalanceSheetSectionAdapter;

public abstract class ListItemBalanceSheetSectionTotalBinding extends ViewDataBinding {
    public final TextView labelText;
    public final TextView valueText;

    protected ListItemBalanceSheetSectionTotalBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            TextView labelText, TextView valueText) {
        super(bindingComponent, root, localFieldCount);
        this.labelText = labelText;
        this.valueText = valueText;
    }

    /**
     * The implementation in this package stores the item and requests a rebind, so the views
     * change only when that rebind runs.
     */
    public abstract void setItem(BalanceSheetSectionAdapter.BalanceSheetSectionItem item);
}
