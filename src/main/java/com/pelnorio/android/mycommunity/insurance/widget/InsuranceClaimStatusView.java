/*
 * Text label that turns a claim status string into a coloured badge. setStatus matches the string
 * against a fixed set of status names, and applyStyle sets the background drawable, text colour
 * and label text for the match. The constructor applies a shared text appearance first, so the
 * colour set later by applyStyle wins over any colour in that appearance.
 */
package com.pelnorio.android.mycommunity.insurance.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.pelnorio.android.mycommunity.R;

public class InsuranceClaimStatusView extends AppCompatTextView {

    public InsuranceClaimStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InsuranceClaimStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TextViewCompat.setTextAppearance(this, R.style.TextAppearance_MyCommunity_Insurance_ClaimStatus);
    }

    /**
     * Each comparison calls equals on the literal, so a null status matches nothing. A status
     * outside the nine listed names, or null, leaves the background, colour and text from the
     * previous call unchanged; a view that showed "NEW" keeps showing it.
     */
    public void setStatus(String status) {
        if ("PAYMENT_PENDING".equals(status)) {
            applyStyle(R.drawable.bg_status_installed, R.color.color_status_installed, R.string.insurance_claims_status_payment_pending);
        } else if ("NEW".equals(status)) {
            applyStyle(R.drawable.bg_status_new, R.color.color_status_new, R.string.insurance_claims_status_new);
        } else if ("IN_PROGRESS".equals(status)) {
            applyStyle(R.drawable.bg_status_in_progress, R.color.color_status_in_progress, R.string.insurance_claims_status_in_progress);
        } else if ("SUCCESSFUL".equals(status)) {
            applyStyle(R.drawable.bg_status_successful, R.color.color_status_successful, R.string.insurance_claims_status_successful);
        } else if ("PROBLEM".equals(status)) {
            applyStyle(R.drawable.bg_status_problem, R.color.color_status_problem, R.string.insurance_claims_status_problem);
        } else if ("CANCELLED".equals(status)) {
            applyStyle(R.drawable.bg_status_cancelled, R.color.color_status_cancelled, R.string.insurance_claims_status_cancelled);
        } else if ("REVIEW".equals(status)) {
            applyStyle(R.drawable.bg_status_review, R.color.color_status_review, R.string.insurance_claims_status_reviewed);
        } else if ("QUOTE_PENDING".equals(status)) {
            applyStyle(R.drawable.bg_status_quote_pending, R.color.color_status_quote_pending, R.string.insurance_claims_status_pending_quote);
        } else if ("QUOTED".equals(status)) {
            applyStyle(R.drawable.bg_status_quoted, R.color.color_status_quoted, R.string.insurance_claims_status_quoted);
        }
    }

    /**
     * All three arguments are resource ids: a drawable, a colour and a string. The colour is
     * resolved through ContextCompat against this view's context.
     */
    private void applyStyle(int backgroundDrawable, int textColor, int string) {
        setBackgroundDrawable(getResources().getDrawable(backgroundDrawable));
        setTextColor(ContextCompat.getColor(getContext(), textColor));
        setText(string);
    }
}
