/*
 * Card that lists accounts-payable details as data-bound rows in a vertical container, with thin
 * dividers between rows and a footer carrying the summed amount and amount owing. Each setData
 * call tears down the previous rows and rebuilds them, keeping only the container's first child
 * from the inflated layout. The currency comes from the base card and is bound into every row and
 * the footer.
 */
package com.pelnorio.android.mycommunity.financials.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.AttrRes;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.data.entity.AccountsPayableDetail;

import java.math.BigDecimal;
import java.util.List;

public class AccountsPayableLedgerView extends CurrencyAwareCardView {

    private LinearLayout ledgerContainer;

    public AccountsPayableLedgerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccountsPayableLedgerView(Context context,
                                     AttributeSet attrs,
                                     @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_accounts_payable_ledger, this, true);
        ledgerContainer = findViewById(R.id.view_accounts_payable_ledger_container);
    }

    public void setData(List<AccountsPayableDetail> payableDetails) {
        // First remove any previously added rows, keeping the first child
        ledgerContainer.removeViews(1, ledgerContainer.getChildCount() - 1);

        // Null or empty input leaves only the first child, with no footer.
        if (payableDetails == null || payableDetails.isEmpty()) {
            return;
        }

        BigDecimal totalAmount = BigDecimal.ZERO;
        BigDecimal amountOwing = BigDecimal.ZERO;
        String currency = getCurrency();
        for (int i = 0; i < payableDetails.size(); i++) {
            AccountsPayableDetail detail = payableDetails.get(i);

            // attachToParent is true, so each inflated row is appended to the container in list
            // order.
            ViewDataBinding binding = DataBindingUtil
                    .inflate(LayoutInflater.from(getContext()),
                            R.layout.list_item_accounts_payable_ledger_detail,
                            ledgerContainer,
                            true);

            binding.setVariable(BR.currency, currency);
            binding.setVariable(BR.detail, detail);
            binding.executePendingBindings();

            // Dividers go only between rows, so the footer follows the last row directly.
            if (i < payableDetails.size() - 1) {
                addDivider();
            }

            // BigDecimal addition is exact. Each detail's amount and amount owing must be
            // non-null, or add throws NullPointerException.
            totalAmount = totalAmount.add(detail.getAmount());
            amountOwing = amountOwing.add(detail.getAmountOwing());
        }

        // Add footer totals
        ViewDataBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(getContext()),
                        R.layout.list_item_accounts_payable_ledger_total,
                        ledgerContainer,
                        true);

        binding.setVariable(BR.currency, currency);
        binding.setVariable(BR.total, totalAmount);
        binding.setVariable(BR.amountOwing, amountOwing);
        binding.executePendingBindings();
    }

    private void addDivider() {
        View divider = new View(getContext());
        divider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.accordionDivider));

        // 1dp is converted to pixels and truncated, giving 2px at density 2.0. The gutter
        // dimension is applied as both side margins.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        1, getResources().getDisplayMetrics()));
        params.leftMargin = (int) getResources().getDimension(R.dimen.spacing_activity_gutter);
        params.rightMargin = params.leftMargin;
        ledgerContainer.addView(divider, params);
    }

    public static final class BindingAdapter {

        /**
         * Static entry point that forwards to setData, so a null list just clears the rows.
         */
        public static void bindData(AccountsPayableLedgerView view,
                                    List<AccountsPayableDetail> payableDetails) {
            view.setData(payableDetails);
        }
    }
}
