/*
 * Binds an Invoice to the details screen. setInvoice, or setVariable with BR.invoice, stores the
 * value, raises the dirty bit and requests a rebind; executeBindings later hands the invoice to
 * each custom view's static binding adapter. Every method reads or writes the dirty flag only
 * inside a block synchronized on this object.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;

import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.data.entity.Invoice;
import com.pelnorio.android.mycommunity.financials.widget.InvoiceDetailsCardView;
import com.pelnorio.android.mycommunity.financials.widget.InvoiceStatusBar;
import com.pelnorio.android.mycommunity.financials.widget.InvoiceStatusPanelView;

/**
 * The invoice's card, its approval and rejection bars and its status panel.
 */
public class FragmentInvoiceDetailsBindingImpl extends FragmentInvoiceDetailsBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.detailsCard, 1);
        sViewsWithIds.put(R.id.statusBar, 2);
        sViewsWithIds.put(R.id.statusPanel, 3);
        sViewsWithIds.put(R.id.commentsButton, 4);
    }

    public FragmentInvoiceDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentInvoiceDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (InvoiceDetailsCardView) bindings[1]
                , (InvoiceStatusBar) bindings[2]
                , (InvoiceStatusPanelView) bindings[3]
                , (Button) bindings[4]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id is refused with false; a non-Invoice value for BR.invoice throws
        // ClassCastException at the cast below.
        if (BR.invoice != variableId) {
            return false;
        }
        setInvoice((Invoice) variable);
        return true;
    }

    @Override
    public void setInvoice(Invoice invoice) {
        // The invoice is stored before the bit is raised, so the pass that the bit triggers reads
        // this value.
        mInvoice = invoice;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.invoice);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared before mInvoice is read, so an invoice set during this pass raises the
        // bit again and gets its own later pass instead of being lost.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        final Invoice invoice = mInvoice;
        // A null invoice leaves the views showing whatever they last showed; nothing is cleared.
        if (invoice == null) {
            return;
        }
        // The dirty bits are not consulted, so every pass rebinds all three views; commentsButton
        // gets no binding here.
        InvoiceDetailsCardView.BindingAdapter.bindInvoice(detailsCard, invoice);
        InvoiceStatusBar.BindingAdapter.bindStatus(statusBar, invoice);
        InvoiceStatusPanelView.BindingAdapter.bindInvoice(statusPanel, invoice);
    }

    // 0x1: invoice
    private long mDirtyFlags = 0xffffffffffffffffL;
}
