/*
 * Turns a filled-in ClaimDescription and its attached files into plain text, one "Label: value"
 * line per field, with labels taken from string resources. buildSummary always writes the unit and
 * emergency lines first. It then switches on the callout type to pick a heading and the group of
 * fields for that kind of claim, and finishes with the attachments and four contact lines. The
 * small append helpers all go through appendLine. The label helpers map stored option codes back
 * to display text, many of them the same codes the wizard step delegates offer. Everything is
 * static and writes into the one StringBuilder that buildSummary creates.
 */
package com.pelnorio.android.mycommunity.insurance.util;

import android.content.Context;
import android.text.TextUtils;

import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.util.DateUtils;
import com.pelnorio.android.mycommunity.data.plazaBeans.ClaimDescription;
import com.pelnorio.android.mycommunity.data.plazaBeans.FileMetaDataBean;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public final class ClaimDescriptionSummaryUtil {

    /**
     * Fields come out in a fixed order: unit, emergency, the callout-specific block, attachments
     * if any, then contact details. files must not be null because isEmpty is called on it; an
     * empty collection just leaves out the attachments line.
     */
    public static String buildSummary(final Context context,
                                      final ClaimDescription claimDescription,
                                      final Collection<FileMetaDataBean> files) {

        StringBuilder builder = new StringBuilder();

        appendUnitName(context, builder, claimDescription);
        appendEmergency(context, builder, claimDescription);

        // A String switch throws NullPointerException when the callout type is null, so a type
        // must already be chosen. A value that matches no case writes no heading and no detail
        // block, which leaves only the unit, emergency, attachment and contact lines.
        switch (claimDescription.getCalloutType()) {

            // The five codes water, power, glass, security and structuralDamage are the ones
            // ChooseProblemTypeStepDelegate offers. Each writes its heading, then the reference
            // and dates through appendCommonDetails, then its own extra fields.
            case "water":

                builder.append(context.getString(R.string.label_claim_water_leak));
                builder.append('\n');
                appendCommonDetails(context, builder, claimDescription);
                appendWaterDetails(context, builder, claimDescription);
                break;

            case "power":

                builder.append(context.getString(R.string.label_claim_power_loss));
                builder.append('\n');
                appendCommonDetails(context, builder, claimDescription);
                break;

            case "glass":

                builder.append(context.getString(R.string.label_claim_broken_window));
                builder.append('\n');
                appendCommonDetails(context, builder, claimDescription);
                // The glass type line comes after the shared details; glassTypeLabel throws if the
                // glass type is null.
                appendLine(builder, context.getString(R.string.label_glass_type),
                        glassTypeLabel(context, claimDescription));
                break;

            case "security":

                builder.append(context.getString(R.string.label_claim_security_threat));
                builder.append('\n');
                appendCommonDetails(context, builder, claimDescription);
                appendSecurityDetails(context, builder, claimDescription);
                break;

            case "structuralDamage":

                builder.append(context.getString(R.string.label_claim_structural_damage));
                builder.append('\n');
                appendCommonDetails(context, builder, claimDescription);
                appendDamageCategory(context, builder, claimDescription);
                break;

            // completedRepair and repairsNeeded are the codes ChooseRepairTypeStepDelegate offers.
            // This branch does not use appendCommonDetails because the payer line sits between the
            // reference and the dates.
            case "completedRepair":

                builder.append(context.getString(R.string.label_repairs_completed));
                builder.append('\n');
                appendReference(context, builder, claimDescription);
                appendLine(builder, context.getString(R.string.label_who_to_pay),
                        payerLabel(context, claimDescription));
                appendIncidentDate(context, builder, claimDescription);
                appendRepairDate(context, builder, claimDescription);
                break;

            case "repairsNeeded":

                builder.append(context.getString(R.string.label_repairs_needed));
                builder.append('\n');
                // The repair type label stands on its own line with no "Label: " prefix, directly
                // under the heading.
                builder.append(repairTypeLabel(context, claimDescription));
                builder.append('\n');
                appendIncidentDate(context, builder, claimDescription);
                appendRepairDate(context, builder, claimDescription);

                // The damage cause is added only for the different repair type.
                // DifferentRepairDetailsStepDelegate requires an incident category and
                // GeyserLeakRepairDetailsStepDelegate never collects one, so for other repair
                // types the category may be null, and incidentCategoryLabel would throw on a null
                // switch value.
                if ("different".equals(claimDescription.getRepairType())){
                    appendDamageCategory(context, builder, claimDescription);
                }

                appendLine(builder, context.getString(R.string.label_damage_size),
                        damageSizeLabel(context, claimDescription));
                // In this branch the reference comes last, after the damage size; the other
                // branches put it straight after the heading.
                appendReference(context, builder, claimDescription);
                break;
        }

        // Attachments are written before contact details, and an empty collection is skipped so no
        // line with an empty list appears.
        if (!files.isEmpty()) appendAttachments(context, builder, files);
        appendContactDetails(context, builder, claimDescription);

        return builder.toString();
    }

    private static void appendUnitName(final Context context, final StringBuilder builder,
                                       final ClaimDescription claimDescription) {

        // getUnit() must not be null or this throws; ChooseUnitStepDelegate.isComplete passes only
        // once a unit is set.
        appendLine(builder,
                context.getString(R.string.label_claim_unit),
                claimDescription.getUnit().getName());
    }

    private static void appendEmergency(final Context context, final StringBuilder builder,
                                        final ClaimDescription claimDescription) {

        // Only the exact code emergencyYes counts as an emergency, the same test
        // ChooseUnitStepDelegate uses for routing; emergencyNo, null or any other value gives the
        // no label. This line has no field-name prefix.
        if ("emergencyYes".equals(claimDescription.getEmergency())) {
            builder.append(context.getString(R.string.label_emergency_yes));
        } else {
            builder.append(context.getString(R.string.label_emergency_no));
        }

        builder.append('\n');
    }

    private static void appendReference(final Context context, final StringBuilder builder,
                                        final ClaimDescription claimDescription) {

        appendLine(builder, context.getString(R.string.label_claim_reference), claimDescription.getReference());
    }

    private static void appendIncidentDate(final Context context, final StringBuilder builder,
                                           final ClaimDescription claimDescription) {

        // getIncidentDate() must be non-null; its epoch milliseconds are formatted by
        // DateUtils.formatDate, and appendRepairDate below works the same way for the repair date.
        appendLine(builder,
            context.getString(R.string.cell_label_incident_date),
            DateUtils.formatDate(claimDescription.getIncidentDate().getTimeInMillis()));
    }

    private static void appendRepairDate(final Context context, final StringBuilder builder,
                                         final ClaimDescription claimDescription) {

        appendLine(builder,
            context.getString(R.string.cell_label_repair_date),
            DateUtils.formatDate(claimDescription.getRepairDate().getTimeInMillis()));
    }

    private static void appendCommonDetails(final Context context, final StringBuilder builder,
                                            final ClaimDescription claimDescription) {

        // Writes the reference, incident date and repair date in that order; the five emergency
        // callout types share this block.
        appendReference(context, builder, claimDescription);
        appendIncidentDate(context, builder, claimDescription);
        appendRepairDate(context, builder, claimDescription);
    }

    private static void appendWaterDetails(final Context context, final StringBuilder builder,
                                           final ClaimDescription claimDescription) {

        // The water source and water action have no null guard, so a null code makes their label
        // switches throw; only the urgent repair quote below is optional.
        appendLine(builder,
                context.getString(R.string.label_water_source),
                waterSourceLabel(context, claimDescription));

        appendLine(builder,
                context.getString(R.string.label_water_action),
                waterActionLabel(context, claimDescription));

        String finalUrgentRepairQuoteValue = claimDescription.getFinalUrgentRepairQuote(); // Getting the value that will be displayed

        if (finalUrgentRepairQuoteValue != null) { // Checking if the value exists or not
            appendLine(builder,
                    context.getString(R.string.cell_label_final_urgent_repair_quote),
                    finalUrgentRepairQuoteValue);
        }
        // If the value doesn't exist then nothing is displayed instead of displaying "null".
    }

    private static void appendSecurityDetails(final Context context, final StringBuilder builder,
                                              final ClaimDescription claimDescription) {

        appendLine(builder,
                context.getString(R.string.label_threat_name),
                claimDescription.getThreatName());

        // Only the code yes maps to the yes label; null or any other value shows no.
        appendLine(builder,
                context.getString(R.string.label_holding_persons),
                ("yes".equals(claimDescription.getHoldingPersons()))
                        ? context.getString(R.string.label_yes)
                        : context.getString(R.string.label_no));
    }

    private static void appendDamageCategory(final Context context, final StringBuilder builder,
                                             final ClaimDescription claimDescription) {

        appendLine(builder,
                context.getString(R.string.label_damage_cause),
                incidentCategoryLabel(context, claimDescription));
    }

    private static void appendContactDetails(final Context context, final StringBuilder builder,
                                             final ClaimDescription claimDescription) {

        // These four lines are written for every callout type, including an unmatched one; a null
        // value appears as the text null.
        appendLine(builder,
                context.getString(R.string.label_email_address),
                claimDescription.getEmailAddress());

        appendLine(builder,
                context.getString(R.string.label_mobile_phone_number),
                claimDescription.getMobilePhoneNumber());

        appendLine(builder,
                context.getString(R.string.label_home_phone_number),
                claimDescription.getHomePhoneNumber());

        appendLine(builder,
                context.getString(R.string.cell_label_email),
                claimDescription.getEmail());
    }

    private static void appendAttachments(final Context context, final StringBuilder builder,
                                          final Collection<FileMetaDataBean> files) {

        List<String> fileNames = new LinkedList<>();

        // Names are collected in the collection's iteration order and joined with a bare comma.
        // For example, files a.jpg and b.pdf give the attachments label followed by ":
        // a.jpg,b.pdf".
        for (FileMetaDataBean nextFile : files) {
            fileNames.add(nextFile.getFileName());
        }

        appendLine(builder,
                context.getString(R.string.label_attachments),
                TextUtils.join(",", fileNames));
    }

    private static void appendLine(StringBuilder builder, String fieldName, String fieldValue) {

        // Every field line has the form name, colon, space, value, newline. StringBuilder writes a
        // null value as the four letters null, so a null from any label helper shows up in the
        // text.
        builder.append(fieldName);
        builder.append(": ");
        builder.append(fieldValue);
        builder.append('\n');
    }

    private static String waterSourceLabel(final Context context, final ClaimDescription claimDescription) {

        String source = null;

        // Maps the stored water source code to its label. An unmatched code leaves source null,
        // and a null code throws NullPointerException from the switch; the other label helpers
        // below follow the same pattern.
        switch (claimDescription.getWaterSource()) {
            case "geyser":
                source = context.getString(R.string.label_geyser);
                break;
            case "drain":
                source = context.getString(R.string.label_drain);
                break;
            case "neighbour":
                source = context.getString(R.string.label_neighbour);
                break;
            case "other":
                source = context.getString(R.string.label_other);
                break;
            case "toilet":
                source = context.getString(R.string.label_toilet);
                break;
            case "sink":
                source = context.getString(R.string.label_sink);
                break;
            case "shower":
                source = context.getString(R.string.label_shower);
                break;
            case "pipe":
                source = context.getString(R.string.label_pipe);
                break;
            case "stormWater":
                source = context.getString(R.string.label_storm_water);
                break;
        }
        return source;
    }

    private static String waterActionLabel(final Context context, final ClaimDescription claimDescription) {

        String action = null;

        switch (claimDescription.getWaterAction()) {

            case "stopWater":
                action = context.getString(R.string.label_water_stop);
                break;

            case "noCall":
                action = context.getString(R.string.label_water_no_call);
                break;

            case "carryOut":
                action = context.getString(R.string.label_water_carry_out);
                break;
        }

        return action;
    }

    private static String glassTypeLabel(final Context context, final ClaimDescription claimDescription) {

        String type = null;

        // Handles the codes window, slidingDoor, glassDoor and other, with the same null and
        // unmatched behaviour as waterSourceLabel.
        switch (claimDescription.getGlassType()) {

            case "window":
                type = context.getString(R.string.label_broken_window);
                break;

            case "slidingDoor":
                type = context.getString(R.string.label_broken_sliding_door);
                break;

            case "glassDoor":
                type = context.getString(R.string.label_broken_glass_door);
                break;

            case "other":
                type = context.getString(R.string.label_broken_glass_other);
                break;
        }

        return type;
    }

    private static String incidentCategoryLabel(final Context context, final ClaimDescription claimDescription) {

        String category = null;

        // Covers the same nine codes ending in Cat that DifferentRepairDetailsStepDelegate offers,
        // so a new category needs a case here as well as an option there.
        switch (claimDescription.getIncidentCategory()) {

            case "fireCat":
                category = context.getString(R.string.cell_label_fire);
                break;

            case "pipeCat":
                category = context.getString(R.string.cell_label_pipe);
                break;

            case "riotCat":
                category = context.getString(R.string.cell_label_riot);
                break;

            case "theftCat":
                category = context.getString(R.string.cell_label_theft);
                break;

            case "impactCat":
                category = context.getString(R.string.cell_label_impact);
                break;

            case "accidentCat":
                category = context.getString(R.string.cell_label_accident);
                break;

            case "waterCat":
                category = context.getString(R.string.cell_label_water);
                break;

            case "natureCat":
                category = context.getString(R.string.cell_label_nature);
                break;

            case "otherCat":
                category = context.getString(R.string.cell_label_other);
                break;
        }

        return category;
    }

    private static String payerLabel(final Context context, final ClaimDescription claimDescription) {

        String payer = null;

        // Covers the five payer codes CompletedRepairDetailsStepDelegate offers: owner, tenant,
        // contractor, bc and agent.
        switch (claimDescription.getPayWho()) {

            case "owner":
                payer = context.getString(R.string.cell_label_owner);
                break;

            case "tenant":
                payer = context.getString(R.string.cell_label_tenant);
                break;

            case "contractor":
                payer = context.getString(R.string.cell_label_contractor);
                break;

            case "bc":
                payer = context.getString(R.string.cell_label_bc);
                break;

            case "agent":
                payer = context.getString(R.string.cell_label_agent);
                break;
        }

        return payer;
    }

    private static String repairTypeLabel(final Context context, final ClaimDescription claimDescription) {

        String type = null;

        // Covers three codes; different also decides whether buildSummary adds the damage cause
        // line.
        switch (claimDescription.getRepairType()) {

            case "geyser":
                type = context.getString(R.string.cell_label_geyser);
                break;

            case "different":
                type = context.getString(R.string.cell_label_different);
                break;

            case "leak":
                type = context.getString(R.string.cell_label_leak);
                break;
        }

        return type;
    }

    /**
     * The currency from the session is put into the range label, the same way the repair
     * detail steps build their options. The application context must be a MyCommunityApp,
     * otherwise the cast throws ClassCastException.
     */
    private static String damageSizeLabel(final Context context, final ClaimDescription claimDescription) {

        // Retrieve the currency name, in order to incorporate it into the label
        String currency = ((MyCommunityApp)context.getApplicationContext())
                .getSession().getCurrency();

        String size = null;

        // r1 to r4 match the codes from DifferentRepairDetailsStepDelegate and
        // GeyserLeakRepairDetailsStepDelegate, which format the same four resources with the
        // session currency, so the summary repeats the range label the user picked.
        switch (claimDescription.getDamageSize()) {
            case "r1":
                size = context.getString(R.string.cell_label_damage_size_one_line, currency);
                break;

            case "r2":
                size = context.getString(R.string.cell_label_damage_size_two_line, currency);
                break;

            case "r3":
                size = context.getString(R.string.cell_label_damage_size_three_line, currency);
                break;

            case "r4":
                size = context.getString(R.string.cell_label_damage_size_four_line, currency);
                break;
        }

        return size;
    }
}
