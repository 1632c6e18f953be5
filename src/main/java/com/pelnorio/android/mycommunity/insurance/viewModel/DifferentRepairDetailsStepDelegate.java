/*
 * A wizard step that collects incident and repair dates, a damage size range and an incident
 * category, then always goes on to repair_description. getOptions serves two separate lists,
 * chosen by the requested annotation class, and each is built once and cached in its own static
 * field. The codes it offers, r1 to r4 and the nine values ending in Cat, are the ones
 * ClaimDescriptionSummaryUtil turns back into labels. The summary prints the damage cause only
 * when the repair type is different.
 */
package com.pelnorio.android.mycommunity.insurance.viewModel;

import android.content.Context;

import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.data.plazaBeans.ClaimDescription;
import com.pelnorio.android.mycommunity.data.plazaBeans.RaiseClaimOption;

import java.lang.annotation.Annotation;

final class DifferentRepairDetailsStepDelegate implements RaiseClaimWizardViewModel.StepDelegate {

    /**
     * Both arrays are static caches shared by all instances. The damage size labels keep the
     * currency read when they were first built, so a later change of session currency does not
     * show in the cached labels.
     */
    private static RaiseClaimOption[] damageSizeOptions;
    private static RaiseClaimOption[] incidentCategoryOptions;

    DifferentRepairDetailsStepDelegate() {
    }

    @Override
    public boolean isComplete(ClaimDescription desc) {

        return desc.getIncidentDate() != null &&
                desc.getRepairDate() != null &&
                desc.getDamageSize() != null &&
                desc.getIncidentCategory() != null;
    }

    @Override
    public RaiseClaimOption[] getOptions(final Context context, Class<? extends Annotation> clazz) {

        // This first check rejects anything but the two supported annotations, so the else branch
        // below can assume DamageSize.
        if (!ClaimDescription.IncidentCategory.class.equals(clazz)
                && !ClaimDescription.DamageSize.class.equals(clazz)) {
            throw new IllegalArgumentException("Invalid option type requested: " + clazz);
        }

        if (ClaimDescription.IncidentCategory.class.equals(clazz)) {

            if (DifferentRepairDetailsStepDelegate.incidentCategoryOptions == null)
                incidentCategoryOptions = buildIncidentCategoryOptions(context);

            return DifferentRepairDetailsStepDelegate.incidentCategoryOptions;

        } else {

            if (DifferentRepairDetailsStepDelegate.damageSizeOptions == null)
                DifferentRepairDetailsStepDelegate.damageSizeOptions = buildDamageSizeOptions(context);

            return DifferentRepairDetailsStepDelegate.damageSizeOptions;
        }
    }

    @Override
    public void reset(ClaimDescription desc) {
        
        // reset clears the same four fields that isComplete requires, so the step counts as
        // incomplete again afterwards.
        desc.setIncidentDate(null);
        desc.setRepairDate(null);
        desc.setDamageSize(null);
        desc.setIncidentCategory(null);
    }

    private static RaiseClaimOption[] buildDamageSizeOptions(final Context context) {

        // Retrieve the currency name, in order to incorporate it into the option labels
        String currency = ((MyCommunityApp)context.getApplicationContext())
            .getSession().getCurrency();

        // There are four ranges, r1 to r4. The session lookup above requires the application
        // context to be a MyCommunityApp, otherwise the cast throws ClassCastException.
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

    private static RaiseClaimOption[] buildIncidentCategoryOptions(final Context context) {

        RaiseClaimOption[] options = new RaiseClaimOption[9];
        // idx is post-incremented for the first eight entries, slots 0 to 7, and the ninth uses it
        // unchanged at 8, which fills the array exactly. A new category needs a larger array and
        // must keep the last assignment without an increment.
        int idx = 0;

        options[idx++] = new RaiseClaimOption(
                context.getString(R.string.cell_label_accident),
                "accidentCat",
                null);

        options[idx++] = new RaiseClaimOption(
                context.getString(R.string.cell_label_fire),
                "fireCat",
                null);

        options[idx++] = new RaiseClaimOption(
                context.getString(R.string.cell_label_impact),
                "impactCat",
                null);

        options[idx++] = new RaiseClaimOption(
                context.getString(R.string.cell_label_nature),
                "natureCat",
                null);

        options[idx++] = new RaiseClaimOption(
                context.getString(R.string.cell_label_theft),
                "theftCat",
                null);

        options[idx++] = new RaiseClaimOption(
                context.getString(R.string.cell_label_water),
                "waterCat",
                null);

        options[idx++] = new RaiseClaimOption(
                context.getString(R.string.cell_label_riot),
                "riotCat",
                null);

        options[idx++] = new RaiseClaimOption(
                context.getString(R.string.cell_label_pipe),
                "pipeCat",
                null);

        options[idx] = new RaiseClaimOption(
                context.getString(R.string.cell_label_other),
                "otherCat",
                null);

        return options;
    }

    @Override
    public String getNextStep(ClaimDescription desc) {
        return "repair_description";
    }
}
