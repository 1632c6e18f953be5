/*
 * Final wizard step that is always complete and has nothing of its own to clear. It returns null
 * as its next step and has no option lists.
 */
package com.pelnorio.android.mycommunity.insurance.viewModel;

import android.content.Context;

import com.pelnorio.android.mycommunity.data.plazaBeans.ClaimDescription;
import com.pelnorio.android.mycommunity.data.plazaBeans.RaiseClaimOption;

import java.lang.annotation.Annotation;

/**
 * The last step: it asks nothing, and Next submits the claim instead of moving on.
 */
final class SummaryStepDelegate implements RaiseClaimWizardViewModel.StepDelegate {

    @Override
    public boolean isComplete(ClaimDescription desc) {
        return true;
    }

    @Override
    public String getNextStep(ClaimDescription desc) {
        return null;
    }

    @Override
    public RaiseClaimOption[] getOptions(Context context, Class<? extends Annotation> clazz) {
        // There are no choices on this step, so every option request throws.
        throw new IllegalArgumentException("Invalid option type requested: " + clazz);
    }

    @Override
    public void reset(ClaimDescription desc) {
    }
}
