/*
 * Base type for an invoice row binding. It exposes seventeen views of the row as public final
 * fields, fifteen of them text views, each set once from the constructor. It keeps the bound
 * Invoice in mInvoice for a subclass to render.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnorio.android.mycommunity.data.entity.Invoice;
import com.pelnorio.android.mycommunity.financials.widget.InvoiceStatusBar;

public abstract class ListItemInvoiceBinding extends ViewDataBinding {
    public final TextView statusText;
    public final TextView document;
    public final TextView amountText;
    public final TextView amount;
    public final TextView approvalFirst;
    public final TextView commentCountText;
    public final TextView financialCommentsFirst;
    public final TextView invoiceDateText;
    public final TextView time;
    /**
     * Typed as a plain View rather than a TextView, so only View methods are available on it
     * without a cast.
     */
    public final View from;
    public final TextView invoiceNumberText;
    public final TextView statusLabel;
    public final TextView creationDateText;
    public final TextView dateContainer;
    /**
     * The custom InvoiceStatusBar widget, the only field here whose type comes from the project
     * rather than the platform.
     */
    public final InvoiceStatusBar statusBar;
    public final TextView contractorNameText;
    public final TextView budget;
    protected Invoice mInvoice;

    /**
     * The arguments arrive in the same order as the fields, and each is assigned exactly once; the
     * count of observed fields goes unchanged to ViewDataBinding.
     */
    protected ListItemInvoiceBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            TextView statusText, TextView document, TextView amountText, TextView amount, TextView approvalFirst,
            TextView commentCountText, TextView financialCommentsFirst, TextView invoiceDateText, TextView time,
            View from, TextView invoiceNumberText, TextView statusLabel, TextView creationDateText,
            TextView dateContainer, InvoiceStatusBar statusBar, TextView contractorNameText, TextView budget) {
        super(bindingComponent, root, localFieldCount);
        this.statusText = statusText;
        this.document = document;
        this.amountText = amountText;
        this.amount = amount;
        this.approvalFirst = approvalFirst;
        this.commentCountText = commentCountText;
        this.financialCommentsFirst = financialCommentsFirst;
        this.invoiceDateText = invoiceDateText;
        this.time = time;
        this.from = from;
        this.invoiceNumberText = invoiceNumberText;
        this.statusLabel = statusLabel;
        this.creationDateText = creationDateText;
        this.dateContainer = dateContainer;
        this.statusBar = statusBar;
        this.contractorNameText = contractorNameText;
        this.budget = budget;
    }
}
