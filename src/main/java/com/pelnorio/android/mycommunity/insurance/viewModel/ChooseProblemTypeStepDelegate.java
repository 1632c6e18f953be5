/*
 * A wizard step in which the user picks the kind of emergency problem. getOptions hands out five
 * options whose values (water, power, glass, security, structuralDamage) are the callout codes
 * ClaimDescriptionSummaryUtil switches on. isComplete passes once any callout type is set, and
 * every choice leads to problem_details. reset clears the same callout type field that
 * ChooseRepairTypeStepDelegate writes, so either step can undo the other's choice.
 */
package com.pelnorio.android.mycommunity.insurance.viewModel;

import android.content.Context;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.data.plazaBeans.ClaimDescription;
import com.pelnorio.android.mycommunity.data.plazaBeans.RaiseClaimOption;

import java.lang.annotation.Annotation;

final class ChooseProblemTypeStepDelegate implements RaiseClaimWizardViewModel.StepDelegate {

    /**
     * This array is shared by every instance and built once, on the first request; its labels are
     * resolved against whichever context made that first call and then stay cached.
     */
    private static RaiseClaimOption[] options;

    ChooseProblemTypeStepDelegate() {
    }

    @Override
    public boolean isComplete(ClaimDescription desc) {

        return desc.getCalloutType() != null;
    }

    @Override
    public RaiseClaimOption[] getOptions(final Context context, Class<? extends Annotation> clazz) {

        // Only the CalloutType annotation is served; asking for any other option type throws.
        if (!ClaimDescription.CalloutType.class.equals(clazz)) {
            throw new IllegalArgumentException("Invalid option type requested: " + clazz);
        }

        if (ChooseProblemTypeStepDelegate.options == null)
            buildProblemTypeOptions(context);

        return ChooseProblemTypeStepDelegate.options;
    }

    @Override
    public void reset(ClaimDescription desc) {

        desc.setCalloutType(null);
    }

    private void buildProblemTypeOptions(final Context context) {
        
        // Array order is display order. The labels reuse the heading resources that
        // ClaimDescriptionSummaryUtil prints, so each choice and its summary heading read the
        // same.
        ChooseProblemTypeStepDelegate.options = new RaiseClaimOption[5];

        ChooseProblemTypeStepDelegate.options[0] = new RaiseClaimOption(
            context.getString(R.string.label_claim_water_leak),
            "water",
            context.getString(R.string.description_claim_water_leak));

        ChooseProblemTypeStepDelegate.options[1] = new RaiseClaimOption(
            context.getString(R.string.label_claim_power_loss),
            "power",
            context.getString(R.string.description_claim_power_loss));

        ChooseProblemTypeStepDelegate.options[2] = new RaiseClaimOption(
            context.getString(R.string.label_claim_broken_window),
            "glass",
            context.getString(R.string.description_claim_broken_window));

        ChooseProblemTypeStepDelegate.options[3] = new RaiseClaimOption(
            context.getString(R.string.label_claim_security_threat),
            "security",
            context.getString(R.string.description_claim_security_threat));

        ChooseProblemTypeStepDelegate.options[4] = new RaiseClaimOption(
            context.getString(R.string.label_claim_structural_damage),
            "structuralDamage",
            context.getString(R.string.description_claim_structural_damage));
    }

    @Override
    public String getNextStep(ClaimDescription desc) {
        return "problem_details";
    }
}
