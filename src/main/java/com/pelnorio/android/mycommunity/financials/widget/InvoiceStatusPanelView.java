/*
 * Shows an invoice's approval state on a card, either as approve and reject buttons or as a
 * coloured status text. setInvoice picks the mode from the invoice's pending flags, and button
 * presses go to an optional OnStatusChangedListener that the host sets. Which views are visible
 * depends only on the latest setInvoice call, except that the status text keeps its old value when
 * an invoice is neither pending nor approved nor rejected.
 */
package com.pelnorio.android.mycommunity.financials.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.data.entity.Invoice;

/**
 * Displays the invoice status and provides buttons for
 * performing approve/reject actions on the invoice
 */
public class InvoiceStatusPanelView extends CardView {
    private LinearLayout actionContainer;
    private Button actionButton;
    private TextView statusText;
    private TextView overallText;

    public static final class BindingAdapter {
        @androidx.databinding.BindingAdapter("invoice")
        public static void bindInvoice(final InvoiceStatusPanelView view, final Invoice invoice) {
            view.setInvoice(invoice);
        }
    }

    /**
     * Callbacks to the host of the view, used for
     * detailed processing of certain button actions
     */
    public interface OnStatusChangedListener {
        /**
         * Called when the reject button, actionButton, is pressed.
         */
        void onReject();
        /**
         * Called when the approve button is pressed.
         */
        void onApprove();
    }

    /**
     * May stay null; both click handlers check it, so presses before a listener is set do nothing.
     */
    private OnStatusChangedListener statusListener;

    public InvoiceStatusPanelView(final Context context,
                                  final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InvoiceStatusPanelView(final Context context,
                                  final AttributeSet attrs,
                                  final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void setOnStatusChangedListener(final OnStatusChangedListener statusListener) {
        this.statusListener = statusListener;
    }

    private void initViews() {
        inflate(getContext(), R.layout.invoice_status_panel_view, this);
        actionContainer = findViewById(R.id.actionContainer);
        ((Button)findViewById(R.id.approveButton)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                if(statusListener != null) {
                    statusListener.onApprove();
                }
            }
        });
        actionButton = findViewById(R.id.actionButton);
        // This button reports a rejection; showPendingActions disables it when no rejections are
        // allowed.
        actionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                if(statusListener != null) {
                    statusListener.onReject();
                }
            }
        });
        statusText = findViewById(R.id.statusText);
        overallText = findViewById(R.id.overallText);
    }

    public void setInvoice(final Invoice invoice) {
        // Pending for this user and still pending overall shows the action buttons, and the
        // maximum rejection count decides whether reject is enabled.
        if(invoice.isPending() && invoice.isPendingOverall()) {
            showPendingActions(invoice.getMaxRejections());
        } else if(invoice.isPending() && !invoice.isPendingOverall()) {
            showStatus(R.string.invoice_list_status_unresolved, R.color.orange);
            if(invoice.isApprovedOverall()) {
                overallText.setText(R.string.invoice_status_overall_approved);
                overallText.setTextColor(ContextCompat.getColor(getContext(), R.color.green));
            } else {
                overallText.setText(R.string.invoice_status_overall_rejected);
                overallText.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
            }
            overallText.setVisibility(VISIBLE);
        } else {
            overallText.setVisibility(GONE);
            // Not pending: the overall line is hidden and the status shows approved in green or
            // rejected in red; if neither flag is set, the status text and button panel keep
            // whatever the previous call left.
            if(invoice.isApproved()) {
                showStatus(R.string.invoice_list_status_approved, R.color.green);
            } else if(invoice.isRejected()) {
                showStatus(R.string.invoice_list_status_rejected, R.color.red);
            }
        }
    }

    /**
     * Hides the button panel and shows the status text; text and color are resource ids resolved
     * here.
     */
    private void showStatus(final int text, final int color) {
        actionContainer.setVisibility(GONE);
        statusText.setText(text);
        statusText.setTextColor(ContextCompat.getColor(getContext(), color));
        statusText.setVisibility(View.VISIBLE);
    }

    private void showPendingActions(final int maxRejectionCount) {
        statusText.setVisibility(View.GONE);
        overallText.setVisibility(View.GONE);
        actionContainer.setVisibility(VISIBLE);
        // A maximum of zero rejections disables the reject button, while approve stays enabled.
        if(maxRejectionCount == 0) {
            actionButton.setEnabled(false);
        } else {
            actionButton.setEnabled(true);
        }
    }

}
