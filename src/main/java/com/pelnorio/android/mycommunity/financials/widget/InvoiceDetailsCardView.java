/*
 * Shows an invoice's contractor, number, reference, creation and invoice dates, amount and note on
 * a card. The invoice binding attribute passes the invoice to setInvoice, which fills every field
 * on each call, formatting dates and the amount and prefixing the currency from the parent card
 * class.
 */
package com.pelnorio.android.mycommunity.financials.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.util.DateUtils;
import com.pelnorio.android.mycommunity.core.util.NumberUtils;
import com.pelnorio.android.mycommunity.core.util.Preconditions;
import com.pelnorio.android.mycommunity.data.entity.Invoice;

/**
 * Display relevant general invoice details
 */
public class InvoiceDetailsCardView extends CurrencyAwareCardView {
    private TextView contractorNameView;
    private TextView invoiceNumberView;
    private TextView referenceView;
    private TextView creationDateView;
    private TextView timestampView;
    private TextView amountView;
    private TextView noteView;

    public static final class BindingAdapter {
        /**
         * Layouts bind an invoice through the invoice attribute; setInvoice rejects a null
         * invoice.
         */
        @androidx.databinding.BindingAdapter("invoice")
        public static void bindInvoice(final InvoiceDetailsCardView view, final Invoice invoice) {
            view.setInvoice(invoice);
        }
    }

    public InvoiceDetailsCardView(final Context context,
                                  final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InvoiceDetailsCardView(final Context context,
                                  final AttributeSet attrs,
                                  final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(final Context context) {
        LayoutInflater.from(context).inflate(R.layout.invoice_details_card_view, this, true);
        contractorNameView = findViewById(R.id.contractor);
        invoiceNumberView = findViewById(R.id.invoiceNumber);
        referenceView = findViewById(R.id.reference);
        creationDateView = findViewById(R.id.creationDate);
        timestampView = findViewById(R.id.invoiceDate);
        amountView = findViewById(R.id.invoiceAmount);
        noteView = findViewById(R.id.note);
    }

    public void setInvoice(final Invoice invoice) {
        // The null check comes before any field is read, so a null invoice fails with this message
        // and changes no view.
        Preconditions.checkNotNull(invoice, "Invoice can't be null");
        contractorNameView.setText(invoice.getContractorName());
        invoiceNumberView.setText(invoice.getInvoiceNumber());
        referenceView.setText(invoice.getReference());
        creationDateView.setText(DateUtils.formatDate(invoice.getCreationDate()));
        timestampView.setText(DateUtils.formatDate(invoice.getInvoiceTimestamp()));
        // The currency and the formatted amount are inserted into the invoice_amount string
        // resource, so their order and spacing come from that resource.
        amountView.setText(getContext().getString(R.string.invoice_amount,
                                                  getCurrency(),
                                                  NumberUtils.formatCurrency(invoice.getAmount())));
        // TextUtils.isEmpty is true for both null and empty notes, so either shows a dash instead
        // of a blank line.
        noteView.setText(TextUtils.isEmpty(invoice.getNote()) ? "-" : invoice.getNote());
    }
}
