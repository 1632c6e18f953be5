/*
 * Lists general ledger details held by the base binding adapter and appends one extra total row
 * showing the running balance of the last detail. Row type depends only on position: the last
 * position is the total and every other is a detail. The first detail is shown expanded and given
 * transition names, and it calls the first-item listener just before it is next drawn. Every other
 * detail is collapsed and has its names cleared. Each bound row also gets the currency code
 * through its binding's currency variable.
 */
package com.pelnorio.android.mycommunity.financials.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.adapter.BaseBindingRecyclerViewAdapter;
import com.pelnorio.android.mycommunity.data.entity.GeneralLedgerDetail;

public class GeneralLedgerDetailsAdapter extends BaseBindingRecyclerViewAdapter {
    private OnFirstItemAttachedListener firstItemListener;
    private final String currencyCode;

    public GeneralLedgerDetailsAdapter(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setOnFirstItemAttachedListener(OnFirstItemAttachedListener listener) {
        firstItemListener = listener;
    }

    @Override
    public int getItemCount() {
        // Example: 3 details give 4 rows, details at positions 0 to 2 and the total at 3. An empty
        // list gives 0, so a total row never shows on its own.
        int itemCount = super.getItemCount();
        // Let's insert a total ending item at the bottom
        return itemCount != 0 ? itemCount + 1 : itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Depends on the adjusted getItemCount, so the extra last position is always the total.
        if (position == getItemCount() - 1) {
            return BaseGeneralLedgerViewHolder.TYPE_TOTAL;
        }

        return BaseGeneralLedgerViewHolder.TYPE_DETAIL;
    }

    @Override
    protected View inflateItemView(ViewGroup parent, int viewType) {
        switch (viewType) {
            case BaseGeneralLedgerViewHolder.TYPE_DETAIL:
                return LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_general_ledger_detail, parent, false);
            case BaseGeneralLedgerViewHolder.TYPE_TOTAL:
                return LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_general_ledger_details_total_balance, parent, false);
            default:
                throw new IllegalArgumentException("Invalid view type: " + viewType);
        }
    }

    @Override
    protected BaseGeneralLedgerViewHolder createBindingViewHolder(View view, int viewType) {
        switch (viewType) {
            case BaseGeneralLedgerViewHolder.TYPE_DETAIL:
                return new GeneralLedgerDetailViewHolder(view);
            case BaseGeneralLedgerViewHolder.TYPE_TOTAL:
                return new TotalBalanceViewHolder(view);
            default:
                throw new IllegalArgumentException("Invalid view type: " + viewType);
        }
    }

    /**
     * Both bind entry points go through bindGeneralLedgerViewHolder, so the currency and per-type
     * logic run whichever one RecyclerView calls.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindGeneralLedgerViewHolder((BaseGeneralLedgerViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(BaseBindingRecyclerViewAdapter.BindingViewHolder holder, int position) {
        bindGeneralLedgerViewHolder((BaseGeneralLedgerViewHolder) holder, position);
    }

    public void bindGeneralLedgerViewHolder(BaseGeneralLedgerViewHolder holder, int position) {
        // The currency is set before the per-type binding so both row layouts have it.
        holder.getBinding().setVariable(BR.currency, currencyCode);

        int viewType = getItemViewType(position);
        switch (viewType) {
            case BaseGeneralLedgerViewHolder.TYPE_DETAIL:
                bindDetailItem(holder, position);
                break;
            case BaseGeneralLedgerViewHolder.TYPE_TOTAL:
                bindTotalBalance(holder);
                break;
            default:
                break;
        }
    }

    private void bindDetailItem(BaseGeneralLedgerViewHolder holder, int position) {
        // The base adapter binds the detail at this position to the holder's variable, BR.detail.
        super.onBindViewHolder(holder, position);

        // Only position 0 is expanded and given transition names. Resetting the other rows matters
        // because holders are reused.
        if (position == 0) {
            GeneralLedgerDetailViewHolder detailViewHolder = (GeneralLedgerDetailViewHolder) holder;
            detailViewHolder.showExpandedContent();

            Context context = detailViewHolder.itemView.getContext();

            // The position suffix is always 0 here, since only position 0 reaches this branch.
            ViewCompat.setTransitionName(detailViewHolder.primaryTextView,
                    context.getString(R.string.test_general_ledger_item_primary_text) + position);
            ViewCompat.setTransitionName(detailViewHolder.secondaryTextView,
                    context.getString(R.string.test_general_ledger_item_secondary_text) + position);

            // The listener removes itself first, so it runs once per bind. Returning true lets the
            // draw go ahead.
            holder.itemView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    holder.itemView.getViewTreeObserver().removeOnPreDrawListener(this);

                    if (firstItemListener != null) {
                        firstItemListener.onFirstItemAttached();
                    }
                    return true;
                }
            });
        } else {
            // A recycled first row shown at another position is collapsed and loses its names.
            GeneralLedgerDetailViewHolder detailViewHolder = (GeneralLedgerDetailViewHolder) holder;
            detailViewHolder.expandedView.setVisibility(View.GONE);
            ViewCompat.setTransitionName(detailViewHolder.primaryTextView, null);
            ViewCompat.setTransitionName(detailViewHolder.secondaryTextView, null);
        }
    }

    private void bindTotalBalance(BaseGeneralLedgerViewHolder holder) {
        // getItemCount() - 2 is the last detail's index: with 3 details the count is 4, so index
        // 2. The total row only exists when the count is at least 2, so the index is never
        // negative.
        GeneralLedgerDetail lastItem = (GeneralLedgerDetail) getItem(getItemCount() - 2);
        if (lastItem != null) {
            // getVariableId is BR.balance for the total holder, so the running balance fills the
            // total layout.
            holder.getBinding().setVariable(holder.getVariableId(), lastItem.getTransactionRunningBalance());
            holder.getBinding().executePendingBindings();
        }
    }

    /**
     * TYPE_DETAIL and TYPE_TOTAL are the values returned by getItemViewType and switched on in
     * inflation, holder creation and binding.
     */
    abstract static class BaseGeneralLedgerViewHolder extends BindingViewHolder {
        static final int TYPE_DETAIL = 0;
        static final int TYPE_TOTAL = 1;

        BaseGeneralLedgerViewHolder(View itemView, int variableId) {
            super(itemView, variableId);
        }
    }

    private static class GeneralLedgerDetailViewHolder extends BaseGeneralLedgerViewHolder {
        private final TextView expandedView;
        private final TextView primaryTextView;
        private final TextView secondaryTextView;

        /**
         * The views are looked up once when the holder is created and reused on every bind.
         */
        GeneralLedgerDetailViewHolder(View itemView) {
            super(itemView, BR.detail);

            expandedView = itemView.findViewById(R.id.balance_container);

            primaryTextView = itemView.findViewById(R.id.primary_text);
            secondaryTextView = itemView.findViewById(R.id.secondary_text);
        }

        void showExpandedContent() {
            expandedView.setVisibility(View.VISIBLE);
        }
    }

    private static class TotalBalanceViewHolder extends BaseGeneralLedgerViewHolder {
        TotalBalanceViewHolder(View itemView) {
            super(itemView, BR.balance);
        }
    }

    public interface OnFirstItemAttachedListener {
        void onFirstItemAttached();
    }
}
