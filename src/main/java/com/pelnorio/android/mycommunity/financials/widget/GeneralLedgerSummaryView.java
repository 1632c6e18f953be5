/*
 * Shows up to five general ledger entries in a card, or an empty message when there are none. The
 * data binding adapter passes the list to setGeneralLedgerDetails, which first removes the rows
 * from the previous call and then inflates exactly five row layouts, showing a dash in any row
 * that has no entry. The header view, plus the first entry's date and amount when that entry
 * exists, are kept as shared element pairs that callers read through getTransitionViewPairs.
 */
package com.pelnorio.android.mycommunity.financials.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.util.StringUtils;
import com.pelnorio.android.mycommunity.data.entity.GeneralLedgerDetail;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Displays a summary of the General Ledger details
 * (when available)
 */
public class GeneralLedgerSummaryView extends CurrencyAwareCardView {
    /**
     * One formatter is shared by every instance; it uses the device's default locale, read when
     * the class loads, so month names follow that locale.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
    private LinearLayout rowContainer;
    private TextView emptyView;
    /**
     * Index 0 always holds the header pair added in initViews; any pairs after it belong to the
     * rows from the latest call and are cleared with those rows.
     */
    private List<Pair<View, String>> transitionViews;

    public static final class BindingAdapter {
        /**
         * Lets layouts bind a list through the gl_details attribute; a null list is passed through
         * and shows the empty text.
         */
        @androidx.databinding.BindingAdapter("gl_details")
        public static void bindDetails(final GeneralLedgerSummaryView view, final List<GeneralLedgerDetail> details) {
            view.setGeneralLedgerDetails(details);
        }
    }

    public GeneralLedgerSummaryView(final Context context,
                                    final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GeneralLedgerSummaryView(final Context context,
                                    final AttributeSet attrs,
                                    final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(final Context context) {
        // The inflated layout is attached to this card, so the views looked up below exist only
        // after this call.
        LayoutInflater.from(context).inflate(R.layout.gl_summary_view, this, true);
        rowContainer = findViewById(R.id.detailRowContainer);
        emptyView = findViewById(R.id.emptyText);
        // Prepare transition mappings for those views that will need them
        final View container = findViewById(R.id.detailHeader);
        // The header pair is added once here and never removed, so it outlives each rebind of the
        // rows.
        transitionViews = new ArrayList<>();
        transitionViews.add(Pair.create(container, ViewCompat.getTransitionName(container)));
    }

    /**
     * @return the shared element pairs for animation
     */
    public Pair<View, String>[] getTransitionViewPairs() {
        // The array is built from the list as it stands now, so calling this before any data is
        // bound returns only the header pair.
        return transitionViews.toArray(new Pair[transitionViews.size()]);
    }

    public void setGeneralLedgerDetails(final List<GeneralLedgerDetail> details) {
        // Old rows and their transition pairs must go first; without this, each rebind would stack
        // five more rows and add duplicate date and amount pairs.
        removeDetailRows();
        if(details == null || details.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            // The row count is fixed at five whatever the list size: with three entries, indices 3
            // and 4 get null and become dash rows, and entries past the fifth are never shown.
            for(int i = 0; i < 5; i++) {
                final View detailRow = LayoutInflater.from(getContext()).inflate(R.layout.gl_details_row, rowContainer, false);
                bindRow(detailAt(details, i), detailRow, i);
                // Inserting at i + 1 keeps child 0 in place and puts the rows at indices 1 to 5,
                // the range removeDetailRows takes out.
                rowContainer.addView(detailRow, i + 1);
            }
        }
    }

    private void removeDetailRows() {
        // More than two children is taken as the sign that an earlier call added its five rows;
        // those rows sit at indices 1 to 5 because the loop inserted them there.
        if(rowContainer.getChildCount() > 2) {
            // Remove the previously added detail rows, and their pairs after the header's
            rowContainer.removeViews(1, 5);
            // Keeps the header pair at index 0 and drops only the date and amount pairs added for
            // the removed first row.
            transitionViews.subList(1, transitionViews.size()).clear();
        }
    }

    private GeneralLedgerDetail detailAt(final List<GeneralLedgerDetail> details, final int index) {
        // Returns null for any index at or past the list size; with a list of size 2, index 2 is
        // greater than 1 and gives null.
        return index > details.size() - 1 ? null : details.get(index);
    }

    private void bindRow(final GeneralLedgerDetail detail, final View row, final int index) {
        final TextView date = row.findViewById(R.id.date);
        final TextView desc = row.findViewById(R.id.description);
        final TextView amount = row.findViewById(R.id.amount);

        if(detail == null) {
            bindEmptyRow(date, desc, amount);
        } else {
            bindDetail(date, desc, amount, detail);
            //
            // Add the first row date and amount values to the
            // shared element transition views
            //
            if(index == 0) {
                // Only a real first entry gets these pairs; when it is null no date or amount pair
                // is added, and the header pair is the only one.
                transitionViews.add(Pair.create(date,
                                           getContext().getString(R.string.transition_gl_summary_date)));
                transitionViews.add(Pair.create(amount,
                                           getContext().getString(R.string.transition_gl_summary_amount)));
            }
        }
    }

    private void bindDetail(final TextView date,
                            final TextView desc,
                            final TextView amount,
                            final GeneralLedgerDetail detail) {
        // The transaction date is read as epoch milliseconds and formatted in the pattern above.
        date.setText(dateFormat.format(new Date(detail.getTransactionDate())));
        desc.setText(detail.getTransactionDescription());
        final String amt = detail.getTransactionAmount();
        amount.setText(formatWithCurrency(amt));
        // A negative amount string is shown in red and every other amount in green; the sign test
        // runs on the raw string, not the currency-formatted text.
        if(StringUtils.isNegative(amt)) {
            amount.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
        } else {
            amount.setTextColor(ContextCompat.getColor(getContext(), R.color.green));
        }
    }

    /**
     * Hides the date and amount and centres a dash in the description, so each placeholder row
     * still fills its slot among the five.
     */
    private void bindEmptyRow(final TextView date,
                              final TextView desc,
                              final TextView amount) {
        date.setVisibility(View.GONE);
        amount.setVisibility(View.GONE);
        desc.setText("-");
        desc.setGravity(Gravity.CENTER_HORIZONTAL);
    }
}
