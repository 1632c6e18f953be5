/*
 * A wizard step that records the unit and whether the problem is an emergency, and splits the
 * flow. getOptions serves only the two emergency answers, since the unit is not offered here.
 * isComplete still needs both the unit and the emergency set, and reset clears both.
 */
package com.pelnorio.android.mycommunity.insurance.viewModel;

import android.content.Context;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.data.plazaBeans.ClaimDescription;
import com.pelnorio.android.mycommunity.data.plazaBeans.RaiseClaimOption;

import java.lang.annotation.Annotation;

final class ChooseUnitStepDelegate implements RaiseClaimWizardViewModel.StepDelegate {

    private static RaiseClaimOption[] options;

    ChooseUnitStepDelegate() {
    }

    @Override
    public boolean isComplete(ClaimDescription desc) {
        return desc.getUnit() != null && desc.getEmergency() != null;
    }

    @Override
    public String getNextStep(ClaimDescription desc) {
        // Only the exact code emergencyYes leads to choose_problem_type; emergencyNo, null or any
        // other value leads to choose_repair_type.
        return  "emergencyYes".equals(desc.getEmergency())
                ? "choose_problem_type"
                : "choose_repair_type";
    }

    @Override
    public RaiseClaimOption[] getOptions(final Context context, Class<? extends Annotation> clazz) {

        if (!ClaimDescription.Emergency.class.equals(clazz)) {
            throw new IllegalArgumentException("Invalid option type requested: " + clazz);
        }

        if (ChooseUnitStepDelegate.options == null) {
            buildEmergencyOptions(context);
        }

        return ChooseUnitStepDelegate.options;
    }

    @Override
    public void reset(ClaimDescription desc) {

        desc.setUnit(null);
        desc.setEmergency(null);
    }

    private static void buildEmergencyOptions(final Context context) {

        // getNextStep and ClaimDescriptionSummaryUtil compare against the values emergencyYes and
        // emergencyNo, so renaming either changes routing and the summary line together.
        ChooseUnitStepDelegate.options = new RaiseClaimOption[2];
        ChooseUnitStepDelegate.options[0] = new RaiseClaimOption(context.getString(R.string.label_emergency_yes), "emergencyYes", null);
        ChooseUnitStepDelegate.options[1] = new RaiseClaimOption(context.getString(R.string.label_emergency_no), "emergencyNo", null);
    }
}
