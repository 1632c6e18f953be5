/*
 * Base binding type for the invoice list layout, whose only bound view is the RecyclerView
 * invoiceList, supplied by the subclass constructor.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentInvoiceListBinding extends ViewDataBinding {
    public final RecyclerView invoiceList;

    protected FragmentInvoiceListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            RecyclerView invoiceList) {
        super(bindingComponent, root, localFieldCount);
        this.invoiceList = invoiceList;
    }
}
