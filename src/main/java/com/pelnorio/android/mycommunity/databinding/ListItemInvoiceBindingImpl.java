/*
 * Shows one invoice as a card: number, contractor, dates, amount, comment count, a status label
 * with its colour, and an InvoiceStatusBar. The single setter sets bit 0x1 and requests a rebind.
 * executeBindings snapshots the flags, reads each invoice property once, then adds branch bits
 * that record which side of each conditional applies. As a result, approval is read only for
 * invoices that are not pending, and the pending label is built only for pending ones. All view
 * writes happen together at the end under the 0x3 mask, which either an invoice change or a full
 * rebind satisfies.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.util.DateUtils;
import com.pelnorio.android.mycommunity.core.util.NumberUtils;
import com.pelnorio.android.mycommunity.data.entity.Invoice;
import com.pelnorio.android.mycommunity.financials.widget.InvoiceStatusBar;

import java.math.BigDecimal;

public class ListItemInvoiceBindingImpl extends ListItemInvoiceBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids for views that have no binding expression, mapped to slots 9 to 17, after the root
        // and the eight bound views.
        sViewsWithIds.put(R.id.approvalFirst, 9);
        sViewsWithIds.put(R.id.dateContainer, 10);
        sViewsWithIds.put(R.id.document, 11);
        sViewsWithIds.put(R.id.financialCommentsFirst, 12);
        sViewsWithIds.put(R.id.from, 13);
        sViewsWithIds.put(R.id.time, 14);
        sViewsWithIds.put(R.id.amount, 15);
        sViewsWithIds.put(R.id.budget, 16);
        sViewsWithIds.put(R.id.status_label, 17);
    }
    private final CardView mboundView0;

    public ListItemInvoiceBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eighteen slots: the root card at 0, bound views at 1 to 8 and id-only views at 9 to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ListItemInvoiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not slot order; slot 13 is taken as a plain
        // View and slot 1 as the InvoiceStatusBar.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[11]
            , (TextView) bindings[6]
            , (TextView) bindings[15]
            , (TextView) bindings[9]
            , (TextView) bindings[4]
            , (TextView) bindings[12]
            , (TextView) bindings[5]
            , (TextView) bindings[14]
            , (View) bindings[13]
            , (TextView) bindings[8]
            , (TextView) bindings[17]
            , (TextView) bindings[2]
            , (TextView) bindings[10]
            , (InvoiceStatusBar) bindings[1]
            , (TextView) bindings[7]
            , (TextView) bindings[16]
            );
        this.statusText.setTag(null);
        this.amountText.setTag(null);
        this.commentCountText.setTag(null);
        this.invoiceDateText.setTag(null);
        this.invoiceNumberText.setTag(null);
        this.creationDateText.setTag(null);
        this.statusBar.setTag(null);
        this.contractorNameText.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone satisfies every 0x3 mask, so this redraws the whole card.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only the invoice variable is accepted; any other id returns false and leaves the binding
        // unchanged.
        boolean variableSet = true;
        if (BR.invoice == variableId) {
            setInvoice((Invoice) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInvoice(Invoice Invoice) {
        this.mInvoice = Invoice;
        synchronized(this) {
            // Bit 0x1 also satisfies the 0x3 masks, so a new invoice redraws every view just as a
            // full rebind does.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.invoice);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Invoice invoice = mInvoice;
        // These defaults hold when the invoice is null: zero counts and dates, null strings, and
        // false for every flag, which sends the status text down the not-pending path.
        int invoiceCommentCount = 0;
        boolean invoicePending = false;
        long invoiceInvoiceTimestamp = 0l;
        BigDecimal invoiceAmount = null;
        long invoiceCreationDate = 0l;
        String invoiceInvoiceNumber = null;
        boolean invoicePendingOverall = false;
        String invoiceContractorName = null;
        boolean invoiceApproved = false;
        int statusBarVisibility = 0;
        int approvedColor = 0;
        String approvedLabel = null;
        String pendingLabel = null;
        int statusTextColor = 0;
        String statusLabel = null;
        String commentCountString = null;
        String invoiceTimestampString = null;
        String amountString = null;
        String creationDateString = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (invoice != null) {
                    invoiceCommentCount = invoice.getCommentCount();
                    invoiceCreationDate = invoice.getCreationDate();
                    invoiceInvoiceNumber = invoice.getInvoiceNumber();
                    invoicePending = invoice.isPending();
                    invoiceInvoiceTimestamp = invoice.getInvoiceTimestamp();
                    invoiceAmount = invoice.getAmount();
                    invoicePendingOverall = invoice.isPendingOverall();
                    invoiceContractorName = invoice.getContractorName();
                }
            // Pending chooses 0x8 and 0x2000, which lead to building the pending label. Not
            // pending chooses 0x4 and 0x1000, which lead to reading approval and building its
            // colour and label. For example, a pending invoice sets only 0x2000 of these, so the
            // 0x1004 block below is skipped and isApproved is never read.
            if((dirtyFlags & 0x3L) != 0) {
                if(invoicePending) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(invoicePendingOverall) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // The overall-pending branch bits are added only for a pending invoice, the only case
            // in which the pending label is built.
            if((dirtyFlags & 0x2000L) != 0) {
                if(invoicePendingOverall) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                commentCountString = String.valueOf(invoiceCommentCount);
                creationDateString = DateUtils.formatDate(invoiceCreationDate);
                invoiceTimestampString = DateUtils.formatDate(invoiceInvoiceTimestamp);
                amountString = NumberUtils.formatCurrency(invoiceAmount);
                // The status bar shows only for an invoice that is pending overall; otherwise GONE
                // removes it from the layout.
                statusBarVisibility = invoicePendingOverall ? View.VISIBLE : View.GONE;
        }
        // colour and label for invoices that are no longer pending
        if ((dirtyFlags & 0x1004L) != 0) {



                // Without an invoice, approved stays false, so the not-approved label and the
                // debit colour are chosen.
                if (invoice != null) {
                    invoiceApproved = invoice.isApproved();
                }
            if((dirtyFlags & 0x4L) != 0) {
                if(invoiceApproved) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x1000L) != 0) {
                if(invoiceApproved) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


            if((dirtyFlags & 0x4L) != 0) {
                // Approved invoices take the credit colour and all others the debit colour.
                approvedColor = invoiceApproved ? getColorFromResource(this.statusText, R.color.amount_credit) : getColorFromResource(this.statusText, R.color.amount_debit);
            }
            if((dirtyFlags & 0x1000L) != 0) {
                approvedLabel = invoiceApproved ? this.statusText.getResources().getString(R.string.invoice_approved) : this.statusText.getResources().getString(R.string.invoice_not_approved);
            }
        }
        // label for pending invoices
        if ((dirtyFlags & 0x2000L) != 0) {

                // Pending overall and merely pending give two different labels; the same overall
                // flag also drives the status bar's visibility.
                pendingLabel = invoicePendingOverall ? this.statusText.getResources().getString(R.string.invoice_pending_overall) : this.statusText.getResources().getString(R.string.invoice_pending);
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // Worked trace: pending false and approved true give statusText the
                // invoice_approved string in amount_credit. Pending true with pending overall
                // false gives invoice_pending in balance_zero, whatever the approval.
                statusTextColor = invoicePending ? getColorFromResource(this.statusText, R.color.balance_zero) : approvedColor;
                statusLabel = invoicePending ? pendingLabel : approvedLabel;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // bindStatus runs on every rebind, even right after the bar was set to GONE, and
            // receives the invoice as it is, including null.
            TextViewBindingAdapter.setText(this.statusText, statusLabel);
            this.statusText.setTextColor(statusTextColor);
            TextViewBindingAdapter.setText(this.amountText, amountString);
            TextViewBindingAdapter.setText(this.commentCountText, commentCountString);
            TextViewBindingAdapter.setText(this.invoiceDateText, invoiceTimestampString);
            TextViewBindingAdapter.setText(this.invoiceNumberText, invoiceInvoiceNumber);
            TextViewBindingAdapter.setText(this.creationDateText, creationDateString);
            this.statusBar.setVisibility(statusBarVisibility);
            InvoiceStatusBar.BindingAdapter.bindStatus(this.statusBar, invoice);
            TextViewBindingAdapter.setText(this.contractorNameText, invoiceContractorName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so field changes never trigger a rebind.
        return false;
    }

    // 0x1: invoice changed, 0x2: full rebind, higher bits select branches of the status expressions
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
