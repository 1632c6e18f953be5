package com.pelnorio.android.mycommunity;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings of the app kept across sessions: the drawer's selection and the financial year.
 */
public class Preferences {

    private final SharedPreferences prefs;

    public Preferences(Context context) {
        prefs = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
    }

    public int getSelectedPropertyPosition() {
        return prefs.getInt("selected_property_position", 0);
    }

    public void setSelectedNavigationPosition(int position) {
        prefs.edit().putInt("selected_navigation_position", position).apply();
    }

    /**
     * Start of the financial year the reports cover.
     */
    public long getFinancialYearFrom() {
        return prefs.getLong("financial_year_from", 0);
    }

    public void setFinancialYearFrom(long financialYearFrom) {
        prefs.edit().putLong("financial_year_from", financialYearFrom).apply();
    }

    public void clear() {
        prefs.edit().clear().apply();
    }
}
