/*
 * Card showing a community's financial overview: admin fund, sink fund, total balance, investments
 * and arrears, plus period start and end labels. Each value appears in the base card's currency
 * format, or as a placeholder when blank. The period labels come from the financial-year start
 * stored in the application's preferences. A showTitle styled attribute, true by default, sets
 * title visibility at inflation, and setShowTitle can change it later.
 */
package com.pelnorio.android.mycommunity.financials.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.AttrRes;

import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.util.RegionalisationUtils;
import com.pelnorio.android.mycommunity.data.entity.FinancialInfo;

public class FinancialOverviewView extends CurrencyAwareCardView{

    private final String emptyValueText;
    private TextView periodStartText;
    private TextView periodEndText;
    private TextView titleText;
    private TextView adminFundText;
    private TextView sinkFundText;
    private TextView totalBalanceText;
    private TextView investmentsText;
    private TextView arrearsText;

    public FinancialOverviewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FinancialOverviewView(Context context,
                                 AttributeSet attrs,
                                 @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
        // initView runs first and does not read this field, which would still be null there.
        emptyValueText = getContext().getString(R.string.financial_empty_value_overview);
    }

    private void initView(Context context, AttributeSet attrs, @AttrRes int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_financial_overview, this, true);

        periodStartText = findViewById(R.id.view_financial_overview_period_start);
        periodEndText = findViewById(R.id.view_financial_overview_period_end);
        titleText = findViewById(R.id.view_financial_overview_title_text);
        adminFundText = findViewById(R.id.view_financial_overview_admin_fund_balance);
        sinkFundText = findViewById(R.id.view_financial_overview_sink_fund_balance);
        totalBalanceText = findViewById(R.id.view_financial_total_balance);
        investmentsText = findViewById(R.id.view_financial_overview_investments);
        arrearsText = findViewById(R.id.view_financial_arrears);

        // No default style resource is passed, so showTitle comes only from the XML attributes and
        // the theme's defStyleAttr.
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.FinancialOverviewView,
                defStyleAttr,
                0);
        // finally recycles the TypedArray even if applying the attribute throws.
        try {
            // setShowTitle needs titleText, so this must come after the findViewById calls above.
            setShowTitle(a.getBoolean(R.styleable.FinancialOverviewView_showTitle, true));
        } finally {
            a.recycle();
        }
    }

    public void setFinancialOverviewInfo(FinancialInfo financialInfo) {
        // A null info leaves the previous values and period labels on screen.
        if (financialInfo == null) {
            return;
        }

        // Period labels are computed from app settings, where the financial year loaded with the
        // info is kept. The application context must be MyCommunityApp, or the cast throws.
        long financialYearFrom = ((MyCommunityApp) getContext().getApplicationContext()).getPreferences()
                .getFinancialYearFrom();
        periodStartText.setText(RegionalisationUtils.getOverviewPeriodStart(getContext(), financialYearFrom));
        periodEndText.setText(RegionalisationUtils.getOverviewPeriodEnd(getContext(), financialYearFrom));

        String adminFundBalance = financialInfo.getAdminFundBalance();
        // Null or empty shows the placeholder, and any other string is formatted with the
        // currency. The four values below follow the same rule.
        adminFundText.setText(TextUtils.isEmpty(adminFundBalance)
                ? emptyValueText : formatWithCurrency(adminFundBalance));

        String sinkFundBalance = financialInfo.getSinkFundBalance();
        sinkFundText.setText(TextUtils.isEmpty(sinkFundBalance)
                ? emptyValueText : formatWithCurrency(sinkFundBalance));

        String totalBalance = financialInfo.getTotalBalance();
        totalBalanceText.setText(TextUtils.isEmpty(totalBalance)
                ? emptyValueText : formatWithCurrency(totalBalance));

        String investmentsBalance = financialInfo.getInvestmentsBalance();
        investmentsText.setText(TextUtils.isEmpty(investmentsBalance)
                ? emptyValueText : formatWithCurrency(investmentsBalance));

        String communityArrears = financialInfo.getCommunityArrears();
        arrearsText.setText(TextUtils.isEmpty(communityArrears)
                ? emptyValueText : formatWithCurrency(communityArrears));
    }

    public void setShowTitle(boolean show) {
        // GONE frees the title's space in the layout rather than only hiding it, as INVISIBLE
        // would.
        titleText.setVisibility(show ? VISIBLE : GONE);
    }

    public static final class BindingAdapter {

        public static void bindFinancialOverview(FinancialOverviewView view,
                                                 FinancialInfo financialInfo) {
            // Forwards to setFinancialOverviewInfo, so a null info is ignored.
            view.setFinancialOverviewInfo(financialInfo);
        }
    }
}
