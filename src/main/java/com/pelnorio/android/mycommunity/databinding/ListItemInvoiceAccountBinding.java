/*
 * Base type for an invoice account row. It exposes the amount, category, remaining-budget and
 * separator text views as public fields, and it holds the bound InvoiceAccount and the currency
 * string for a subclass to render.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnorio.android.mycommunity.data.entity.InvoiceAccount;

public abstract class ListItemInvoiceAccountBinding extends ViewDataBinding {
    public final TextView amount;
    public final TextView category;
    public final TextView remainingBudget;
    public final TextView separator;
    protected InvoiceAccount mInvoiceAccount;
    protected String mCurrency;

    /**
     * Each view is stored as given, so callers reach the views directly through the public fields
     * without any lookup.
     */
    protected ListItemInvoiceAccountBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            TextView amount, TextView category, TextView remainingBudget, TextView separator) {
        super(bindingComponent, root, localFieldCount);
        this.amount = amount;
        this.category = category;
        this.remainingBudget = remainingBudget;
        this.separator = separator;
    }
}
