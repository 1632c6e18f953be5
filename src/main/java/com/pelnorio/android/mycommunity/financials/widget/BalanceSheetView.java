/*
 * Card showing a balance sheet's general, reserve and total fund values with period start and end
 * labels. It also exposes its views for a shared-element transition. The period labels come from
 * the financial-year start kept in the application's preferences, not from the sheet. Values go
 * through the base card's currency format, and a blank value shows a placeholder text instead.
 */
package com.pelnorio.android.mycommunity.financials.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;

import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.util.RegionalisationUtils;
import com.pelnorio.android.mycommunity.data.entity.BalanceSheet;

public class BalanceSheetView extends CurrencyAwareCardView {

    private final String emptyValueText;
    private TextView periodStartText;
    private TextView periodEndText;
    private TextView balanceLabel;
    private TextView generalFundText;
    private TextView reserveFundText;
    private TextView totalFundText;

    public BalanceSheetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BalanceSheetView(Context context,
                            AttributeSet attrs,
                            @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        // initView runs before this assignment, so code in initView must not read emptyValueText,
        // which would still be null there.
        emptyValueText = context.getString(R.string.financial_empty_value_overview);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_balance_sheet, this, true);

        periodStartText = findViewById(R.id.view_balance_sheet_period_start);
        periodEndText = findViewById(R.id.view_balance_sheet_period_end);
        balanceLabel = findViewById(R.id.view_balance_sheet_balance_label);

        generalFundText = findViewById(R.id.view_balance_sheet_general_fund);
        reserveFundText = findViewById(R.id.view_balance_sheet_reserve_fund);
        totalFundText = findViewById(R.id.view_balance_sheet_fund_balance);
    }

    public void setBalanceSheet(BalanceSheet balanceSheet) {
        // A null sheet leaves whatever the views showed before, including the previous period
        // labels.
        if (balanceSheet == null) {
            return;
        }

        // Period labels are computed from app settings, where the financial year loaded with the
        // sheet is kept. The application context must be MyCommunityApp, or the cast throws.
        long financialYearFrom = ((MyCommunityApp) getContext().getApplicationContext()).getPreferences()
                .getFinancialYearFrom();
        // Both labels are derived from the one stored timestamp by RegionalisationUtils.
        periodStartText.setText(RegionalisationUtils.getBalanceSheetPeriodStart(getContext(), financialYearFrom));
        periodEndText.setText(RegionalisationUtils.getBalanceSheetPeriodEnd(getContext(), financialYearFrom));

        String generalFundBalance = balanceSheet.getGeneralFund();
        // TextUtils.isEmpty is true for both null and "", so either shows the placeholder. Any
        // other string, even whitespace, is formatted with the currency.
        generalFundText.setText(TextUtils.isEmpty(generalFundBalance)
                ? emptyValueText : formatWithCurrency(generalFundBalance));

        String reserveFundBalance = balanceSheet.getReserveFund();
        reserveFundText.setText(TextUtils.isEmpty(reserveFundBalance)
                ? emptyValueText : formatWithCurrency(reserveFundBalance));

        String totalFundBalance = balanceSheet.getTotalFund();
        totalFundText.setText(TextUtils.isEmpty(totalFundBalance)
                ? emptyValueText : formatWithCurrency(totalFundBalance));
    }

    /**
     * Java cannot create a generic array, so a raw Pair array is built and returned unchecked. The
     * six pairs are in a fixed order, and a view with no transition name pairs with null.
     */
    @SuppressWarnings("unchecked")
    public Pair<View, String>[] getTransitionViewPairs() {
        return new Pair[] {
                Pair.create(periodStartText, ViewCompat.getTransitionName(periodStartText)),
                Pair.create(periodEndText, ViewCompat.getTransitionName(periodEndText)),
                Pair.create(balanceLabel, ViewCompat.getTransitionName(balanceLabel)),
                Pair.create(generalFundText, ViewCompat.getTransitionName(generalFundText)),
                Pair.create(reserveFundText, ViewCompat.getTransitionName(reserveFundText)),
                Pair.create(totalFundText, ViewCompat.getTransitionName(totalFundText))
        };
    }

    public static final class BindingAdapter {

        /**
         * Forwards to setBalanceSheet, so a null sheet is ignored.
         */
        public static void bindBalanceSheet(BalanceSheetView view, BalanceSheet balanceSheet) {
            view.setBalanceSheet(balanceSheet);
        }
    }
}
