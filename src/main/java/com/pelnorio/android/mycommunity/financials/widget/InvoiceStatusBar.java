package com.pelnorio.android.mycommunity.financials.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.data.entity.Invoice;

import java.util.Locale;

/**
 * Definition for a custom view that displays current invoice approval status information
 */
public class InvoiceStatusBar extends RelativeLayout {

    /**
     * Used by the data binding layouts
     */
    public static final class BindingAdapter {
        /**
         * Each maximum is set before its progress because ProgressBar clamps progress to its max.
         * Setting progress first against an old max could cut it short. The invoice and its
         * progress must not be null.
         */
        @androidx.databinding.BindingAdapter("invoice")
        public static void bindStatus(final InvoiceStatusBar bar, final Invoice invoice) {
            bar.setMaxRejections(invoice.getMaxRejections());
            bar.setMaxApprovals(invoice.getMinRequiredApprovals());
            final Invoice.Progress progress = invoice.getProgress();
            bar.setRejections(progress.getRejected());
            bar.setApprovals(progress.getApproved());
        }
    }

    private ProgressBar rejectionBar;
    private TextView rejectionText;
    private ProgressBar approvalBar;
    private TextView approvalText;

    public InvoiceStatusBar(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InvoiceStatusBar(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // No default style resource is passed.
        initViews(attrs, defStyleAttr, 0);
    }

    private void initViews(final AttributeSet attributeSet,
                           final int defStyleAttr,
                           final int defStyleRes) {
        inflate(getContext(), R.layout.invoice_status_bar_view, this);
        rejectionBar = findViewById(R.id.rejectionBar);
        rejectionText = findViewById(R.id.rejectionCount);
        approvalBar = findViewById(R.id.approvalBar);
        approvalText = findViewById(R.id.approvalCount);
        //
        // Read defaults from layout if provided
        //
        final TypedArray ta = getContext().obtainStyledAttributes(attributeSet,
                                                                  R.styleable.InvoiceStatusBar,
                                                                  defStyleAttr,
                                                                  defStyleRes);
        try {
            // Same max-before-progress order as the binding adapter. When an attribute is absent
            // its value is 0, so a bar with no maxRejections shows the auto-rejection label.
            setMaxRejections(ta.getInt(R.styleable.InvoiceStatusBar_maxRejections, 0));
            setRejections(ta.getInt(R.styleable.InvoiceStatusBar_rejections, 0));
            setMaxApprovals(ta.getInt(R.styleable.InvoiceStatusBar_maxApprovals, 0));
            setApprovals(ta.getInt(R.styleable.InvoiceStatusBar_approvals, 0));
        } finally {
            ta.recycle();
        }
    }

    /**
     * Set the maximum number of rejections allowed for the invoice
     *
     * @param maxRejections maximum allowable rejections
     */
    public void setMaxRejections(final int maxRejections) {
        rejectionBar.setMax(maxRejections);
        // A max of 0 means rejections are not counted, and a label replaces the "n/m" text.
        if(maxRejections == 0) {
            rejectionText.setText(R.string.auto_rejection);
        } else {
            updateProgressText(rejectionText, rejectionBar);
        }
    }

    /**
     * Set the current rejection count for the invoice
     *
     * @param rejections current rejection count
     */
    public void setRejections(final int rejections) {
        rejectionBar.setProgress(rejections);
        // While the max is 0 the auto-rejection label stays in place.
        if(rejectionBar.getMax() != 0) {
            updateProgressText(rejectionText, rejectionBar);
        }
    }

    /**
     * Set the number of approvals required for the invoice
     *
     * @param maxApprovals required approvals
     */
    public void setMaxApprovals(final int maxApprovals) {
        // Approvals have no zero case; a max of 0 shows "0/0".
        approvalBar.setMax(maxApprovals);
        updateProgressText(approvalText, approvalBar);
    }

    /**
     * Set the current approval/acceptance count
     *
     * @param approvals current approval count
     */
    public void setApprovals(final int approvals) {
        approvalBar.setProgress(approvals);
        updateProgressText(approvalText, approvalBar);
    }

    /**
     * Update the text view with the progress bar's
     * current progress and maximum.
     *
     * @param textView update target
     * @param progressBar the progress bar currently representing progress
     */
    private void updateProgressText(final TextView textView, final ProgressBar progressBar) {
        // Shows the value after clamping: with a max of 3 and 5 approvals the text is "3/3".
        textView.setText(String.format(Locale.getDefault(),
                                       "%d/%d",
                                       progressBar.getProgress(),
                                       progressBar.getMax()));
    }
}
