/*
 * Base binding type for the invoice details screen. It exposes the detail card, status bar, status
 * panel and comments button, and keeps the Invoice that the subclass's setInvoice stores and its
 * executeBindings pushes into the three custom views.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnorio.android.mycommunity.data.entity.Invoice;
import com.pelnorio.android.mycommunity.financials.widget.InvoiceDetailsCardView;
import com.pelnorio.android.mycommunity.financials.widget.InvoiceStatusBar;
import com.pelnorio.android.mycommunity.financials.widget.InvoiceStatusPanelView;

public abstract class FragmentInvoiceDetailsBinding extends ViewDataBinding {
    public final InvoiceDetailsCardView detailsCard;
    public final InvoiceStatusBar statusBar;
    public final InvoiceStatusPanelView statusPanel;
    public final Button commentsButton;
    /**
     * Set by setInvoice in the subclass and null until then; executeBindings skips every view
     * while it is null.
     */
    protected Invoice mInvoice;

    protected FragmentInvoiceDetailsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            InvoiceDetailsCardView detailsCard, InvoiceStatusBar statusBar, InvoiceStatusPanelView statusPanel,
            Button commentsButton) {
        super(bindingComponent, root, localFieldCount);
        this.detailsCard = detailsCard;
        this.statusBar = statusBar;
        this.statusPanel = statusPanel;
        this.commentsButton = commentsButton;
    }

    public Invoice getInvoice() {
        return mInvoice;
    }

    public abstract void setInvoice(Invoice invoice);
}
