/*
 * Shows a table of income and expenditure detail rows with a totals row, for either the
 * administrative fund or the sinking fund. At construction the layout attribute showAdminFund
 * picks the fund and the header label, which is looked up for the region read from the application
 * session. setData rebuilds the rows through data binding, adding dividers and summing budget and
 * raised amounts for the chosen fund, and setIncome flips the income flag on every bound row
 * already shown. The income flag is kept in a field, so rows created by later setData calls also
 * get its latest value.
 */
package com.pelnorio.android.mycommunity.financials.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.util.RegionalisationUtils;
import com.pelnorio.android.mycommunity.data.entity.IncomeExpenditureDetail;

import java.math.BigDecimal;
import java.util.List;

/**
 * Displays the income vs expenditure details
 */
public class IncomeVsExpenditureDetailsView extends CurrencyAwareCardView {
    /**
     * Set once from the layout attribute at construction, defaulting to true; it picks the fund
     * used for the rows, the totals and the header label.
     */
    private boolean showAdminFund;
    /**
     * Starts false until setIncome is called; it is passed to each row and to the totals binding.
     */
    private boolean income;
    private LinearLayout rowContainer;

    public static class BindingAdapter {
        @androidx.databinding.BindingAdapter("income_expenditure_details")
        public static void bindData(final IncomeVsExpenditureDetailsView view, final List<IncomeExpenditureDetail> details) {
            // Layouts bind the detail list through the income_expenditure_details attribute.
            view.setData(details);
        }
    }

    public IncomeVsExpenditureDetailsView(final Context context,
                                          final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IncomeVsExpenditureDetailsView(final Context context,
                                          final AttributeSet attrs,
                                          final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs, defStyleAttr);
    }

    private void initViews(final Context context,
                           final AttributeSet attrs,
                           final int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.income_vs_expense_details_view, this, true);
        rowContainer = findViewById(R.id.rowContainer);

        // The session is reached by casting the application context, so this view can only be
        // built where the application class is MyCommunityApp.
        final long regionId = ((MyCommunityApp)context.getApplicationContext()).getSession().getRegionId();

        TextView reservedCommittedText = findViewById(R.id.reservedCommittedText);

        // Attributes come from the layout and the default style attribute; the TypedArray is
        // recycled in the finally block even if reading fails.
        final TypedArray ta = context.obtainStyledAttributes(attrs,
                                                             R.styleable.IncomeVsExpenditureDetailsView,
                                                             defStyleAttr,
                                                             0);
        try {
            //
            // Base the display of the admin vs sinking fund related columns
            // on the value configured in the layout
            //
            showAdminFund = ta.getBoolean(R.styleable.IncomeVsExpenditureDetailsView_showAdminFund, true);

            if(showAdminFund) {
                reservedCommittedText.setText(RegionalisationUtils.getAdministrativeFundLabel(getContext(), regionId));
            } else {
                reservedCommittedText.setText(RegionalisationUtils.getSinkingFundLabel(getContext(), regionId));
            }
        } finally {
            ta.recycle();
        }
    }

    public void setData(final List<IncomeExpenditureDetail> incomeExpenditureData) {
        // Remove all existing detail rows from view (leave the header row)
        rowContainer.removeViews(1, rowContainer.getChildCount() - 1);
        // For a null or empty list only the header stays, with no totals row.
        if(incomeExpenditureData != null && !incomeExpenditureData.isEmpty()) {
            // Running totals
            BigDecimal budgetTotal = BigDecimal.ZERO;
            BigDecimal raisedTotal = BigDecimal.ZERO;
            final String currency = getCurrency();
            //
            // Add a new row for each detail entry, with the configured
            // fund type determining which set of data is displayed.
            // Variable ids are those of the generated BR class.
            //
            for(int i = 0; i < incomeExpenditureData.size(); i++) {
                IncomeExpenditureDetail incomeExpenditureDetail = incomeExpenditureData.get(i);

                // Passing true attaches the inflated row to rowContainer right away, so rows
                // appear in list order.
                final ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                                                                  R.layout.list_item_income_vs_expenditure_detail,
                                                                  rowContainer,
                                                                  true);
                binding.setVariable(BR.showAdminFund, showAdminFund);
                binding.setVariable(BR.income, income);
                binding.setVariable(BR.currency, currency);
                binding.setVariable(BR.detail, incomeExpenditureDetail);
                // Executing the bindings now fills the row at once instead of on the next frame.
                binding.executePendingBindings();
                // A divider goes after every row but the last, so n rows get n - 1 dividers and
                // the totals row follows the last row with none.
                if(i < incomeExpenditureData.size() - 1) {
                    addDivider();
                }
                // Totals use the same fund as the rows: with showAdminFund true and admin budgets
                // of 100 and 50, budgetTotal ends at 150.
                budgetTotal = budgetTotal.add(showAdminFund ? incomeExpenditureDetail.getBudgetAdminFund() : incomeExpenditureDetail.getBudgetSinkFund());
                raisedTotal = raisedTotal.add(showAdminFund ? incomeExpenditureDetail.getRaisedAdminFund() : incomeExpenditureDetail.getRaisedSinkFund());
            }
            //
            // Add the totals row at the end of the table
            //
            final ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                                                              R.layout.list_item_income_expenditure_details_total,
                                                              rowContainer,
                                                              true);
            binding.setVariable(BR.currency, currency);
            binding.setVariable(BR.budgetTotal, budgetTotal);
            binding.setVariable(BR.raisedTotal, raisedTotal);
            binding.setVariable(BR.income, income);
            binding.executePendingBindings();
        }
    }

    /**
     * The divider is not bound, so setIncome finds no binding on it and skips it.
     */
    private void addDivider() {
        // Add a 1dp divider between rows
        View divider = new View(getContext());
        divider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.light_grey));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                                         (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        params.leftMargin = (int)getResources().getDimension(R.dimen.normal_margin);
        params.rightMargin = params.leftMargin;
        rowContainer.addView(divider, params);
    }

    public void setIncome(final boolean income) {
        this.income = income;
        // Update the display of the revenues/expenses on the detail rows
        for(int i = 1; i < rowContainer.getChildCount(); i++) {
            final ViewDataBinding binding = DataBindingUtil.getBinding(rowContainer.getChildAt(i));
            if(binding != null) {
                binding.setVariable(BR.income, this.income);
                // Forces the rows to update at once rather than on the next frame.
                binding.executePendingBindings();
            }
        }
    }
}
