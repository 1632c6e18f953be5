/*
 * Wizard step whose completeness rests only on ValidationUtils accepting the description's
 * reference. Reset clears that reference, so the step reads as incomplete until the reference is
 * entered again.
 */
package com.pelnorio.android.mycommunity.insurance.viewModel;

import android.content.Context;

import com.pelnorio.android.mycommunity.core.util.ValidationUtils;
import com.pelnorio.android.mycommunity.data.plazaBeans.ClaimDescription;
import com.pelnorio.android.mycommunity.data.plazaBeans.RaiseClaimOption;

import java.lang.annotation.Annotation;

/**
 * The needed repair's reference, with its attachments. The next step is always user_details.
 */
final class RepairDescriptionStepDelegate implements RaiseClaimWizardViewModel.StepDelegate {

    @Override
    public boolean isComplete(ClaimDescription desc) {
        return ValidationUtils.isValid(desc.getReference());
    }

    @Override
    public String getNextStep(ClaimDescription desc) {
        return "user_details";
    }

    @Override
    public RaiseClaimOption[] getOptions(Context context, Class<? extends Annotation> clazz) {
        // This step has no option lists, so every option type requested is rejected.
        throw new IllegalArgumentException("Invalid option type requested: " + clazz);
    }

    @Override
    public void reset(ClaimDescription desc) {
        desc.setReference(null);
    }
}
