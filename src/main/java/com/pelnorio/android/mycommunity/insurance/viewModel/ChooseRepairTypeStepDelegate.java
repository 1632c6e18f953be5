/*
 * A wizard step in which the user says whether repairs are already done or still needed. Both
 * choices are written to the callout type field, so they replace any emergency type and select the
 * completedRepair or repairsNeeded branch of the claim summary. getNextStep sends repairsNeeded to
 * request_repair and every other value, including completedRepair, to repair_details.
 */
package com.pelnorio.android.mycommunity.insurance.viewModel;

import android.content.Context;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.data.plazaBeans.ClaimDescription;
import com.pelnorio.android.mycommunity.data.plazaBeans.RaiseClaimOption;

import java.lang.annotation.Annotation;

final class ChooseRepairTypeStepDelegate implements RaiseClaimWizardViewModel.StepDelegate {

    /**
     * This array is built once on the first request and shared by all instances; neither option
     * carries a description, which is passed as null.
     */
    private static RaiseClaimOption[] options;

    ChooseRepairTypeStepDelegate() {
    }

    @Override
    public boolean isComplete(ClaimDescription desc) {
        // Any non-null callout type passes, including an emergency code left over from the other
        // path, because the field is shared.
        return desc.getCalloutType() != null;
    }

    @Override
    public String getNextStep(ClaimDescription desc) {
        return  "repairsNeeded".equals(desc.getCalloutType())
                ? "request_repair"
                : "repair_details";
    }

    @Override
    public RaiseClaimOption[] getOptions(final Context context, Class<? extends Annotation> clazz) {

        if (!ClaimDescription.CalloutType.class.equals(clazz)) {
            throw new IllegalArgumentException("Invalid option type requested: " + clazz);
        }

        if (ChooseRepairTypeStepDelegate.options == null) {
            ChooseRepairTypeStepDelegate.options = buildRepairTypeOptions(context);
        }

        return ChooseRepairTypeStepDelegate.options;
    }

    @Override
    public void reset(ClaimDescription desc) {

        desc.setCalloutType(null);
    }

    private RaiseClaimOption[] buildRepairTypeOptions(final Context context) {

        RaiseClaimOption[] options = new RaiseClaimOption[2];

        options[0] = new RaiseClaimOption(
                context.getString(R.string.label_repairs_completed),
                "completedRepair",
                null);

        options[1] = new RaiseClaimOption(
                context.getString(R.string.label_repairs_needed),
                "repairsNeeded",
                null);

        return options;
    }
}
