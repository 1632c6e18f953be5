/*
 * Shows the pending invoice count as text on a card, set through the pending_count binding
 * attribute or setPendingInvoicesCount.
 */
package com.pelnorio.android.mycommunity.financials.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.pelnorio.android.mycommunity.R;

/**
 * Displays the pending invoice count
 */
public class InvoiceApprovalView extends CardView {
    private TextView countText;

    public static final class BindingAdapter {
        @androidx.databinding.BindingAdapter("pending_count")
        public static void bindPendingCount(final InvoiceApprovalView view, final int count) {
            view.setPendingInvoicesCount(count);
        }
    }

    public InvoiceApprovalView(final Context context,
                               final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InvoiceApprovalView(final Context context,
                               final AttributeSet attrs,
                               final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(final Context context) {
        // Attaches the layout to this card so countText can be found right after.
        LayoutInflater.from(context).inflate(R.layout.invoice_approval_view, this, true);
        countText = findViewById(R.id.countText);
    }

    public void setPendingInvoicesCount(final int count) {
        // The number is shown as plain digits, so zero shows as "0" and a negative count shows
        // with its minus sign.
        countText.setText(String.valueOf(count));
    }
}
