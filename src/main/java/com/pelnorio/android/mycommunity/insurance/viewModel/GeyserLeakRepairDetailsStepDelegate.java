/*
 * A wizard step that collects incident and repair dates and a damage size range, then always goes
 * on to repair_description. Unlike DifferentRepairDetailsStepDelegate it collects no incident
 * category, so it serves only DamageSize options. Its damage size list uses the same codes and
 * label resources as that class but sits in its own static cache. That cache is built on the first
 * request with the session currency of that moment.
 */
package com.pelnorio.android.mycommunity.insurance.viewModel;

import android.content.Context;

import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.data.plazaBeans.ClaimDescription;
import com.pelnorio.android.mycommunity.data.plazaBeans.RaiseClaimOption;

import java.lang.annotation.Annotation;

final class GeyserLeakRepairDetailsStepDelegate implements RaiseClaimWizardViewModel.StepDelegate {

    /**
     * This array is shared by all instances; its labels keep the currency read on the first build.
     */
    private static RaiseClaimOption[] damageSizeOptions;

    GeyserLeakRepairDetailsStepDelegate() {
    }

    @Override
    public boolean isComplete(ClaimDescription desc) {

        return  desc.getIncidentDate() != null &&
                desc.getRepairDate() != null &&
                desc.getDamageSize() != null;
    }

    @Override
    public RaiseClaimOption[] getOptions(final Context context, Class<? extends Annotation> clazz) {

        // Only DamageSize is supported, so requesting IncidentCategory from this step throws.
        if (!ClaimDescription.DamageSize.class.equals(clazz))
            throw new IllegalArgumentException("Invalid option type requested: " + clazz);

        if (GeyserLeakRepairDetailsStepDelegate.damageSizeOptions == null)
            GeyserLeakRepairDetailsStepDelegate.damageSizeOptions = buildDamageSizeOptions(context);

        return GeyserLeakRepairDetailsStepDelegate.damageSizeOptions;
    }

    @Override
    public void reset(ClaimDescription desc) {

        // reset clears exactly the three fields that isComplete checks.
        desc.setIncidentDate(null);
        desc.setRepairDate(null);
        desc.setDamageSize(null);
    }

    private RaiseClaimOption[] buildDamageSizeOptions(final Context context) {

        // Retrieve the currency name, in order to incorporate it into the option labels
        String currency = ((MyCommunityApp)context.getApplicationContext())
            .getSession().getCurrency();

        // ClaimDescriptionSummaryUtil.damageSizeLabel maps the codes r1 to r4 back to text using
        // the same four resources and currency argument. Changing a code or resource here
        // therefore needs the same change there.
        RaiseClaimOption[] options = new RaiseClaimOption[4];

        options[0] = new RaiseClaimOption(
            context.getString(R.string.cell_label_damage_size_one_line, currency),
            "r1",
            null);

        options[1] = new RaiseClaimOption(
            context.getString(R.string.cell_label_damage_size_two_line, currency),
            "r2",
            null);

        options[2] = new RaiseClaimOption(
            context.getString(R.string.cell_label_damage_size_three_line, currency),
            "r3",
            null);

        options[3] = new RaiseClaimOption(
            context.getString(R.string.cell_label_damage_size_four_line, currency),
            "r4",
            null);

        return options;
    }

    @Override
    public String getNextStep(ClaimDescription desc) {
        return "repair_description";
    }
}
