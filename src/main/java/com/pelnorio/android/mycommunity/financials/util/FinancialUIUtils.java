/*
 * Maps a unit collection's status string to an icon or a colour, and a section index to an action
 * bar title. Status matching is exact and case-sensitive against five fixed strings.
 */
package com.pelnorio.android.mycommunity.financials.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.data.entity.UnitCollection;

public final class FinancialUIUtils {

    /**
     * Any status outside the five, including null, throws IllegalArgumentException instead of
     * falling back to a default icon.
     */
    public static Drawable getStatusIcon(Context context, UnitCollection collection) {
        Drawable icon;
        if ("Owing+Arrears".equals(collection.getStatus())) {
            icon = ContextCompat.getDrawable(context, R.drawable.ic_open_in_new_24dp);
        } else if ("Arrears".equals(collection.getStatus())) {
            icon = ContextCompat.getDrawable(context, R.drawable.ic_speed_24dp);
        } else if ("Credit".equals(collection.getStatus())) {
            icon = ContextCompat.getDrawable(context, R.drawable.ic_trending_up_24dp);
        } else if ("Paid".equals(collection.getStatus())) {
            icon = ContextCompat.getDrawable(context, R.drawable.ic_done_24dp);
        } else if ("Owing".equals(collection.getStatus())) {
            icon = ContextCompat.getDrawable(context, R.drawable.ic_attach_money_24dp);
        } else {
            throw new IllegalArgumentException("Invalid unit collection status");
        }

        return icon;
    }

    public static int getStatusColor(UnitCollection collection) {
        // An unmatched or null status leaves 0, which as a colour int is fully transparent black.
        // Unlike getStatusIcon, nothing is thrown.
        int color = 0;
        if ("Owing+Arrears".equals(collection.getStatus())) {
            color = Color.rgb(186, 0, 232);
        } else if ("Arrears".equals(collection.getStatus())) {
            color = Color.rgb(247, 77, 98);
        } else if ("Credit".equals(collection.getStatus())) {
            color = Color.rgb(97, 216, 80);
        } else if ("Paid".equals(collection.getStatus())) {
            color = Color.rgb(6, 149, 208);
        } else if ("Owing".equals(collection.getStatus())) {
            color = Color.rgb(255, 198, 0);
        }

        return color;
    }

    /**
     * Index 0 gives the dashboard title, 1 the accounts title and 2 the cash title. Any other
     * index passes resource id 0.
     */
    public static void setActionBarTitle(AppCompatActivity activity, int sectionToFocus) {
        int title;
        if (2 == sectionToFocus) {
            title = R.string.financial_section_cash_title;
        } else if (1 == sectionToFocus) {
            title = R.string.financial_section_accounts_title;
        } else if (0 == sectionToFocus) {
            title = R.string.financial_section_dashboard_title;
        } else {
            title = 0;
        }

        // The activity must have a support action bar, since the result is used without a null
        // check.
        activity.getSupportActionBar().setTitle(title);
    }
}
