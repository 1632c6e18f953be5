/*
 * Card that inflates the insurance claim layout into itself with data binding and passes a claim
 * and a limit-description flag into that binding. Each setter runs the pending bindings at once,
 * so new values show immediately rather than on the next frame.
 */
package com.pelnorio.android.mycommunity.insurance.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.data.entity.InsuranceClaim;
import com.pelnorio.android.mycommunity.databinding.ViewInsuranceClaimCardBinding;

public class InsuranceClaimCardView extends CardView {

    private ViewInsuranceClaimCardBinding binding;

    public InsuranceClaimCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InsuranceClaimCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attached to this card, so the inflated layout becomes its child, and the binding exists
        // before any setter runs.
        binding = DataBindingUtil.inflate(inflater, R.layout.view_insurance_claim_card, this, true);

        // The flag is read only when attributes are given; otherwise the binding keeps its own
        // default for it.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.InsuranceClaimCardView, defStyleAttr, 0);
            try {
                // When the attribute is absent the description is limited.
                binding.setLimitDescription(typedArray.getBoolean(R.styleable.InsuranceClaimCardView_limitDescription, true));
                binding.executePendingBindings();
            } finally {
                typedArray.recycle();
            }
        }
    }

    public void setClaim(InsuranceClaim claim) {
        // A null claim is ignored, which leaves the previously bound claim on screen.
        if (claim == null) {
            return;
        }
        binding.setClaim(claim);
        binding.executePendingBindings();
    }

    public void setLimitDescription(boolean limitText) {
        binding.setLimitDescription(limitText);
        binding.executePendingBindings();
    }
}
