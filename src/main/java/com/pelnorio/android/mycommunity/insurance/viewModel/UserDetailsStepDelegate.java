/*
 * Wizard step for contact details. It is complete only when the email address and both phone
 * numbers pass ValidationUtils and the second email field equals the address; reset clears all
 * four fields so the step reads as incomplete again.
 */
package com.pelnorio.android.mycommunity.insurance.viewModel;

import android.content.Context;

import com.pelnorio.android.mycommunity.core.util.ValidationUtils;
import com.pelnorio.android.mycommunity.data.plazaBeans.ClaimDescription;
import com.pelnorio.android.mycommunity.data.plazaBeans.RaiseClaimOption;

import java.lang.annotation.Annotation;

/**
 * How the insurer reaches the claimant: all four fields, the email given twice alike. The next
 * step is always the summary.
 */
final class UserDetailsStepDelegate implements RaiseClaimWizardViewModel.StepDelegate {

    @Override
    public boolean isComplete(ClaimDescription desc) {
        return ValidationUtils.isValid(desc.getEmailAddress())
                && ValidationUtils.isValid(desc.getMobilePhoneNumber())
                && ValidationUtils.isValid(desc.getHomePhoneNumber())
                && desc.getEmailAddress().equals(desc.getEmail());
    }

    @Override
    public String getNextStep(ClaimDescription desc) {
        return "summary";
    }

    @Override
    public RaiseClaimOption[] getOptions(Context context, Class<? extends Annotation> clazz) {
        // No option lists exist for this step, so every request throws.
        throw new IllegalArgumentException("Invalid option type requested: " + clazz);
    }

    @Override
    public void reset(ClaimDescription desc) {
        desc.setEmailAddress(null);
        desc.setMobilePhoneNumber(null);
        desc.setHomePhoneNumber(null);
        desc.setEmail(null);
    }
}
