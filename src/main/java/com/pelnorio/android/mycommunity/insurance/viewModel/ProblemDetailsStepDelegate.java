/*
 * Implements the wizard's rules for the problem_details step. isComplete demands a valid reference
 * and both dates, then checks the extra fields the chosen callout type needs. getOptions builds
 * the choice lists for those fields from parallel label and code arrays. reset clears every field
 * the step can set, so going back leaves no stale answers.
 */
package com.pelnorio.android.mycommunity.insurance.viewModel;

import android.content.Context;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.util.ValidationUtils;
import com.pelnorio.android.mycommunity.data.plazaBeans.ClaimDescription;
import com.pelnorio.android.mycommunity.data.plazaBeans.RaiseClaimOption;

import java.lang.annotation.Annotation;

/**
 * Details of an emergency: a reference and both dates, and what its callout type asks besides. The
 * codes must match the summary's labels. The next step is always user_details.
 */
final class ProblemDetailsStepDelegate implements RaiseClaimWizardViewModel.StepDelegate {

    @Override
    public boolean isComplete(ClaimDescription desc) {
        // These three checks hold for every callout type and run before the type-specific checks.
        if (!ValidationUtils.isValid(desc.getReference()) || desc.getIncidentDate() == null || desc.getRepairDate() == null) {
            return false;
        }
        // A callout type must already be chosen: switching on a null String throws
        // NullPointerException.
        switch (desc.getCalloutType()) {
            case "water":
                return desc.getWaterSource() != null && desc.getWaterAction() != null;
            case "glass":
                return desc.getGlassType() != null;
            case "security":
                return ValidationUtils.isValid(desc.getThreatName()) && desc.getHoldingPersons() != null;
            case "structuralDamage":
                return desc.getIncidentCategory() != null;
            // Callout types not listed here need nothing beyond the common fields.
            default:
                return true;
        }
    }

    @Override
    public String getNextStep(ClaimDescription desc) {
        return "user_details";
    }

    @Override
    public RaiseClaimOption[] getOptions(Context context, Class<? extends Annotation> clazz) {
        if (ClaimDescription.WaterSource.class.equals(clazz)) {
            // Labels and codes are parallel: the i-th label goes with the i-th code, so both
            // arrays must keep the same order.
            return options(context, new int[]{R.string.label_geyser, R.string.label_drain, R.string.label_neighbour,
                    R.string.label_other, R.string.label_toilet, R.string.label_sink, R.string.label_shower,
                    R.string.label_pipe, R.string.label_storm_water},
                    "geyser", "drain", "neighbour", "other", "toilet", "sink", "shower", "pipe", "stormWater");
        } else if (ClaimDescription.WaterAction.class.equals(clazz)) {
            return options(context, new int[]{R.string.label_water_stop, R.string.label_water_no_call, R.string.label_water_carry_out},
                    "stopWater", "noCall", "carryOut");
        } else if (ClaimDescription.GlassType.class.equals(clazz)) {
            return options(context, new int[]{R.string.label_broken_window, R.string.label_broken_sliding_door,
                    R.string.label_broken_glass_door, R.string.label_broken_glass_other},
                    "window", "slidingDoor", "glassDoor", "other");
        } else if (ClaimDescription.HoldingPersons.class.equals(clazz)) {
            return options(context, new int[]{R.string.label_no, R.string.label_yes}, "no", "yes");
        } else if (ClaimDescription.IncidentCategory.class.equals(clazz)) {
            // Incident categories reuse the different-repair step's list, so both steps offer the
            // same choices.
            return new DifferentRepairDetailsStepDelegate().getOptions(context, clazz);
        }
        // Reached for any other annotation type, including one that belongs to another step.
        throw new IllegalArgumentException("Invalid option type requested: " + clazz);
    }

    private static RaiseClaimOption[] options(Context context, int[] labels, String... codes) {
        // The array length follows codes, so labels must have at least as many entries or
        // labels[i] throws ArrayIndexOutOfBoundsException.
        RaiseClaimOption[] options = new RaiseClaimOption[codes.length];
        for (int i = 0; i < codes.length; i++) {
            // Each label is resolved now through the given context's resources.
            options[i] = new RaiseClaimOption(context.getString(labels[i]), codes[i], null);
        }
        return options;
    }

    @Override
    public void reset(ClaimDescription desc) {
        // Clears every field this step can fill, including the urgent repair quote, which
        // isComplete does not check.
        desc.setReference(null);
        desc.setIncidentDate(null);
        desc.setRepairDate(null);
        desc.setWaterSource(null);
        desc.setWaterAction(null);
        desc.setFinalUrgentRepairQuote(null);
        desc.setGlassType(null);
        desc.setThreatName(null);
        desc.setHoldingPersons(null);
        desc.setIncidentCategory(null);
    }
}
