/*
 * Card that shows one budget category's name and its detail rows, built by data binding into a
 * vertical container. Dividers separate the rows, and a footer holds the summed budget amount and
 * summed percent. setData rebuilds everything after the container's first child on each call,
 * while setCategory only updates the name text.
 */
package com.pelnorio.android.mycommunity.financials.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.util.Preconditions;
import com.pelnorio.android.mycommunity.data.entity.AnnualBudgetDetail;

import java.math.BigDecimal;
import java.util.List;

public class AnnualBudgetCategoryDetailsView extends CurrencyAwareCardView {

    private TextView categoryText;
    private LinearLayout detailsContainer;

    public AnnualBudgetCategoryDetailsView(Context context) {
        // A null AttributeSet means no XML attributes, for building the card from code.
        this(context, null);
    }

    public AnnualBudgetCategoryDetailsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnnualBudgetCategoryDetailsView(Context context,
                                           AttributeSet attrs,
                                           @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_budget_category_details, this, true);
        categoryText = findViewById(R.id.view_budget_category_name);
        detailsContainer = findViewById(R.id.view_budget_category_details_container);
    }

    public void setCategory(String category) {
        Preconditions.checkNotNull(category, "Category can't be null");
        categoryText.setText(category);
    }

    public void setData(List<AnnualBudgetDetail> budgetDetails) {
        // First remove any previously added rows, keeping the first child
        detailsContainer.removeViews(1, detailsContainer.getChildCount() - 1);

        // Null or empty input leaves only the first child, with no footer.
        if (budgetDetails == null || budgetDetails.isEmpty()) {
            return;
        }

        BigDecimal budget = BigDecimal.ZERO;
        // Percent is summed as a double, so rows of 25, 25 and 50 give 100.0. The budget amount
        // uses exact BigDecimal addition and needs non-null values.
        double percent = 0;
        String currency = getCurrency();
        for (int i = 0; i < budgetDetails.size(); i++) {
            AnnualBudgetDetail detail = budgetDetails.get(i);

            ViewDataBinding binding = DataBindingUtil
                    .inflate(LayoutInflater.from(getContext()),
                            R.layout.list_item_annual_budget_detail,
                            detailsContainer,
                            true);

            binding.setVariable(BR.currency, currency);
            binding.setVariable(BR.detail, detail);
            binding.executePendingBindings();

            budget = budget.add(detail.getBudgetAmount());
            percent += detail.getPercent();

            // Added after the row it follows and skipped for the last row.
            if (i < budgetDetails.size() - 1) {
                addDivider();
            }
        }

        // Add footer totals
        ViewDataBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(getContext()),
                        R.layout.list_item_annual_budget_category_total,
                        detailsContainer,
                        true);

        binding.setVariable(BR.currency, currency);
        binding.setVariable(BR.total, budget);
        binding.setVariable(BR.percent, percent);
        binding.executePendingBindings();
    }

    private void addDivider() {
        View divider = new View(getContext());
        divider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.accordionDivider));

        // 1dp truncated to whole pixels. Unlike the ledger's dividers, these span the full width
        // with no side margins.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        1, getResources().getDisplayMetrics()));
        detailsContainer.addView(divider, params);
    }
}
