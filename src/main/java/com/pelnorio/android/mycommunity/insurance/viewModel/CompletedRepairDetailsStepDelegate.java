/*
 * A wizard step that collects a reference, incident and repair dates and who is to be paid, and
 * then always moves on to user_details. Only the payer has a fixed option list. The reference is
 * checked with ValidationUtils.isValid, while the two dates and the payer only need to be
 * non-null. reset clears exactly the four fields that isComplete checks.
 */
package com.pelnorio.android.mycommunity.insurance.viewModel;

import android.content.Context;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.util.ValidationUtils;
import com.pelnorio.android.mycommunity.data.plazaBeans.ClaimDescription;
import com.pelnorio.android.mycommunity.data.plazaBeans.RaiseClaimOption;

import java.lang.annotation.Annotation;

final class CompletedRepairDetailsStepDelegate implements RaiseClaimWizardViewModel.StepDelegate {

    /**
     * This array is built once from the first context passed in and shared by all instances.
     */
    private static RaiseClaimOption[] options;

    CompletedRepairDetailsStepDelegate() {
    }

    @Override
    public boolean isComplete(ClaimDescription desc) {

        return  ValidationUtils.isValid(desc.getReference()) &&
                desc.getIncidentDate() != null &&
                desc.getRepairDate() != null &&
                desc.getPayWho() != null;
    }

    @Override
    public RaiseClaimOption[] getOptions(final Context context, Class<? extends Annotation> clazz) {

        if (!ClaimDescription.PayWho.class.equals(clazz))
            throw new IllegalArgumentException("Invalid option type requested: " + clazz);

        if (CompletedRepairDetailsStepDelegate.options == null)
            CompletedRepairDetailsStepDelegate.options = buildPayWhoOptions(context);

        return CompletedRepairDetailsStepDelegate.options;
    }

    @Override
    public void reset(ClaimDescription desc) {

        desc.setReference(null);
        desc.setIncidentDate(null);
        desc.setRepairDate(null);
        desc.setPayWho(null);
    }

    private static RaiseClaimOption[] buildPayWhoOptions(final Context context) {

        // Array order is display order. The codes tenant, owner, contractor, bc and agent are the
        // ones ClaimDescriptionSummaryUtil.payerLabel maps back to labels, so a new payer needs a
        // case there too.
        RaiseClaimOption[] options = new RaiseClaimOption[5];

        options[0] = new RaiseClaimOption(
                context.getString(R.string.cell_label_tenant), "tenant", null);

        options[1] = new RaiseClaimOption(
                context.getString(R.string.cell_label_owner), "owner", null);

        options[2] = new RaiseClaimOption(
                context.getString(R.string.cell_label_contractor), "contractor", null);

        options[3] = new RaiseClaimOption(
                context.getString(R.string.cell_label_bc), "bc", null);

        options[4] = new RaiseClaimOption(
                context.getString(R.string.cell_label_agent), "agent", null);

        return options;
    }

    @Override
    public String getNextStep(ClaimDescription desc) {
        return "user_details";
    }
}
