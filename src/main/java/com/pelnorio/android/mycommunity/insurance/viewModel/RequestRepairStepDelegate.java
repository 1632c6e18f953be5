/*
 * Wizard step for choosing the repair type. It offers three category options whose codes become
 * the stored repair type, counts as complete once any type is set, and branches on that code to
 * pick the next step.
 */
package com.pelnorio.android.mycommunity.insurance.viewModel;

import android.content.Context;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.data.plazaBeans.ClaimDescription;
import com.pelnorio.android.mycommunity.data.plazaBeans.RaiseClaimOption;

import java.lang.annotation.Annotation;

/**
 * Repairs needed: a geyser, a leak or something different, which alone asks for its cause next.
 */
final class RequestRepairStepDelegate implements RaiseClaimWizardViewModel.StepDelegate {

    @Override
    public boolean isComplete(ClaimDescription desc) {
        return desc.getRepairType() != null;
    }

    @Override
    public String getNextStep(ClaimDescription desc) {
        // Only the exact code "different" leads to its own details step. "geyser", "leak" and any
        // other value share the geyser/pipe details step, and "different".equals never fails on a
        // null type.
        return "different".equals(desc.getRepairType())
                ? "different_repair_details"
                : "geyser_pipe_repair_details";
    }

    @Override
    public RaiseClaimOption[] getOptions(Context context, Class<? extends Annotation> clazz) {
        // Only the Category option type is served here; any other class, null included, is
        // rejected.
        if (!ClaimDescription.Category.class.equals(clazz)) {
            throw new IllegalArgumentException("Invalid option type requested: " + clazz);
        }
        // These codes must match the summary's repairTypeLabel.
        return new RaiseClaimOption[]{
                new RaiseClaimOption(context.getString(R.string.cell_label_geyser), "geyser", null),
                new RaiseClaimOption(context.getString(R.string.cell_label_leak), "leak", null),
                new RaiseClaimOption(context.getString(R.string.cell_label_different), "different", null)};
    }

    @Override
    public void reset(ClaimDescription desc) {
        desc.setRepairType(null);
    }
}
