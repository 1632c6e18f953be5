/*
 * Flattens a BalanceSheet into one RecyclerView list of fund, asset and liability sections, each
 * drawn as a header row, one row per non-empty value and a total row. setBalanceSheet rebuilds
 * three position-keyed maps and a running itemCount. getItemViewType then picks a row's type by
 * which map holds its position, and getItemAt fetches that row's data. Null or empty values are
 * dropped, and a section left with no items is skipped whole, total included. Only the fund total
 * is built with notifyOnAttach, so only its view calls the transition listener when it attaches.
 */
package com.pelnorio.android.mycommunity.financials.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.Session;
import com.pelnorio.android.mycommunity.core.util.RegionalisationUtils;
import com.pelnorio.android.mycommunity.data.entity.BalanceSheet;
import com.pelnorio.android.mycommunity.databinding.ListItemBalanceSheetSectionHeaderBinding;
import com.pelnorio.android.mycommunity.databinding.ListItemBalanceSheetSectionItemBinding;
import com.pelnorio.android.mycommunity.databinding.ListItemBalanceSheetSectionTotalBinding;

import java.util.LinkedList;
import java.util.List;

/**
 * Extends the raw RecyclerView.Adapter, so holders reach onBindViewHolder as plain ViewHolders and
 * are cast there.
 */
public class BalanceSheetSectionAdapter extends RecyclerView.Adapter {
    /**
     * currencyCode and regionId are read once in the constructor, so a later change of currency or
     * region in the session is not seen by this adapter instance.
     */
    private final Context context;
    private final String currencyCode;
    private final long regionId;

    /**
     * Maps an adapter position to the section title's string resource id. Together with the two
     * maps below, each position from 0 to itemCount - 1 is a key in exactly one of the three.
     */
    private final SparseIntArray headerPositions;
    private final SparseArrayCompat<BalanceSheetSectionItem> itemPositions;
    private final SparseArrayCompat<BalanceSheetSectionItem> totalPositions;

    /**
     * Used as the next free position while sections are added, and afterwards as the row count
     * reported to RecyclerView.
     */
    private int itemCount;

    private OnTransitionViewsAttachedListener transitionListener;

    public BalanceSheetSectionAdapter(Context context) {
        this.context = context;

        // The application context must be MyCommunityApp, or this cast throws ClassCastException.
        Session appSession = ((MyCommunityApp) context.getApplicationContext()).getSession();
        currencyCode = appSession.getCurrency();
        regionId = appSession.getRegionId();

        headerPositions = new SparseIntArray();
        itemPositions = new SparseArrayCompat<>();
        totalPositions = new SparseArrayCompat<>();
    }

    public void setOnTransitionViewsAttachedListener(OnTransitionViewsAttachedListener listener) {
        transitionListener = listener;
    }

    /**
     * For null, the removal is reported before clearSections runs, because itemCount must still
     * hold the old row count when the range is given.
     */
    public void setBalanceSheet(BalanceSheet balanceSheet) {
        if (balanceSheet == null) {
            notifyItemRangeRemoved(0, itemCount);

            clearSections();
            return;
        }

        // Clearing first keeps old positions from lingering and restarts itemCount at 0. Without
        // it the new rows would be appended after the old ones.
        clearSections();

        List<BalanceSheetSection> sections = buildSections(balanceSheet);
        for (BalanceSheetSection section : sections) {
            addSection(section);
        }

        notifyDataSetChanged();
    }

    /**
     * Example: a first section with two items puts its header at 0, its items at 1 and 2 and its
     * total at 3, leaving itemCount at 4, so the next header goes to position 4.
     */
    private void addSection(BalanceSheetSection section) {
        // An empty section adds no header and no total, even though its total value would exist.
        if (section.isEmpty()) {
            return;
        }

        headerPositions.put(itemCount, section.titleResId);
        itemCount++;

        for (BalanceSheetSectionItem item : section.items) {
            itemPositions.put(itemCount, item);
            itemCount++;
        }

        totalPositions.put(itemCount, section.totalItem);
        itemCount++;
    }

    /**
     * The order of these adds is the order in which the sections appear on screen.
     */
    private List<BalanceSheetSection> buildSections(BalanceSheet balanceSheet) {
        List<BalanceSheetSection> sections = new LinkedList<>();
        sections.add(buildFundSection(balanceSheet));
        sections.add(buildAssetSection(balanceSheet));
        sections.add(buildLiabilitySection(balanceSheet));
        return sections;
    }

    private BalanceSheetSection buildFundSection(BalanceSheet balanceSheet) {
        List<BalanceSheetSectionItem> fundItems = buildFundItems(balanceSheet);
        // Unlike the asset and liability totals, this one has a description and a note, which
        // TotalViewHolder uses as transition names for its label and value views.
        BalanceSheetSectionItem totalValueItem = new BalanceSheetSectionItem(
                context.getString(R.string.balance_sheet_section_item_total),
                context.getString(R.string.balance_sheet_section_fund_item_description),
                context.getString(R.string.format_currency, currencyCode, balanceSheet.getTotalFund()),
                context.getString(R.string.balance_sheet_fund_item_note),
                // Only this total notifies the transition listener once attached.
                true);
        return new BalanceSheetSection(R.string.balance_sheet_section_fund_title, fundItems, totalValueItem);
    }

    /**
     * Each fund row carries a description and a note, which ItemViewHolder sets as transition
     * names. The labels come from RegionalisationUtils for the session's region.
     */
    private List<BalanceSheetSectionItem> buildFundItems(BalanceSheet balanceSheet) {
        LinkedList<BalanceSheetSectionItem> items = new LinkedList<>();
        // addItemDetailed takes value, description, label, note, which is not the order of the
        // BalanceSheetSectionItem constructor (label, description, value, note).
        addItemDetailed(items, balanceSheet.getGeneralFund(),
                context.getString(R.string.balance_sheet_fund_item_general_description),
                RegionalisationUtils.getGeneralFundLabel(context, regionId),
                context.getString(R.string.balance_sheet_fund_item_general_note));
        addItemDetailed(items, balanceSheet.getReserveFund(),
                context.getString(R.string.balance_sheet_fund_item_reserve_description),
                RegionalisationUtils.getReserveFundLabel(context, regionId),
                context.getString(R.string.balance_sheet_fund_item_reserve_note));

        return items;
    }

    /**
     * The asset total is built without a description or note, so its views get null transition
     * names.
     */
    private BalanceSheetSection buildAssetSection(BalanceSheet balanceSheet) {
        List<BalanceSheetSectionItem> assetItems = buildAssetItems(balanceSheet);
        BalanceSheetSectionItem totalValueItem = new BalanceSheetSectionItem(
                context.getString(R.string.balance_sheet_section_item_total),
                context.getString(R.string.format_currency, currencyCode, balanceSheet.getTotalAssets()));
        return new BalanceSheetSection(R.string.balance_sheet_section_asset_title, assetItems, totalValueItem);
    }

    /**
     * Rows appear in the order of these calls, and a skipped value leaves no gap in the list.
     */
    private List<BalanceSheetSectionItem> buildAssetItems(BalanceSheet balanceSheet) {
        LinkedList<BalanceSheetSectionItem> items = new LinkedList<>();
        addItem(items, balanceSheet.getAssetCash(), context.getString(R.string.balance_sheet_asset_item_cash));
        addItem(items, balanceSheet.getAssetInvestmentAccount(), context.getString(R.string.balance_sheet_asset_item_investment));
        addItem(items, balanceSheet.getAssetPrepaidExpenses(), context.getString(R.string.balance_sheet_asset_item_prepaid_expenses));
        addItem(items, balanceSheet.getAssetAccountReceivable(), context.getString(R.string.balance_sheet_asset_item_accounts_receivable));
        addItem(items, balanceSheet.getNotPresentedAssetTransactions(), context.getString(R.string.balance_sheet_asset_item_not_presented_transactions));
        // The label is a format string filled with the region's service charge label.
        addItem(items, balanceSheet.getAssetArrearsServiceCharge(),
                context.getString(R.string.balance_sheet_asset_item_arrears_service_charge, RegionalisationUtils.getServiceChargeLabel(context, regionId)));
        addItem(items, balanceSheet.getAssetServiceChargeNotDue(),
                context.getString(R.string.balance_sheet_asset_item_service_charge_on_hand, RegionalisationUtils.getServiceChargeLabel(context, regionId)));
        addItem(items, balanceSheet.getAssetSecurityDepositAccounts(), RegionalisationUtils.getSecurityDepositAccountsLabel(context, regionId));
        addItem(items, balanceSheet.getAssetPettyCashAccount(), context.getString(R.string.balance_sheet_asset_item_petty_cash));
        addItem(items, balanceSheet.getAssetAccruedRevenue(), context.getString(R.string.balance_sheet_asset_item_accrued_revenue));
        addItem(items, balanceSheet.getAssetGstAsset(), context.getString(R.string.balance_sheet_asset_item_gst_asset));
        addItem(items, balanceSheet.getAssetGstBalanceToCollect(), context.getString(R.string.balance_sheet_asset_item_gst_balance_to_collect));

        return items;
    }

    private BalanceSheetSection buildLiabilitySection(BalanceSheet balanceSheet) {
        List<BalanceSheetSectionItem> liabilityItems = buildLiabilityItems(balanceSheet);
        BalanceSheetSectionItem totalValueItem = new BalanceSheetSectionItem(
                context.getString(R.string.balance_sheet_section_item_total),
                context.getString(R.string.format_currency, currencyCode, balanceSheet.getTotalLiabilities()));
        return new BalanceSheetSection(R.string.balance_sheet_section_liability_title, liabilityItems, totalValueItem);
    }

    private List<BalanceSheetSectionItem> buildLiabilityItems(BalanceSheet balanceSheet) {
        LinkedList<BalanceSheetSectionItem> items = new LinkedList<>();
        addItem(items, balanceSheet.getAdvancedLiabilityServiceCharge(), context.getString(R.string.balance_sheet_liability_item_advanced_service_charge, RegionalisationUtils.getServiceChargeLabel(context, regionId)));
        addItem(items, balanceSheet.getUnidentifiedLiabilityServiceChargePayments(), context.getString(R.string.balance_sheet_liability_item_unidentified_payments, RegionalisationUtils.getServiceChargeLabel(context, regionId)));
        addItem(items, balanceSheet.getLiabilityHoldingAccounts(), context.getString(R.string.balance_sheet_liability_item_holding_accounts));
        addItem(items, balanceSheet.getLiabilityLoanAccounts(), context.getString(R.string.balance_sheet_liability_item_loans));
        addItem(items, balanceSheet.getLiabilityAccountsPayable(), context.getString(R.string.balance_sheet_liability_item_accounts_payable));
        addItem(items, balanceSheet.getNotPresentedLiabilityTransactions(), context.getString(R.string.balance_sheet_liability_item_not_presented_transactions));
        addItem(items, balanceSheet.getLiabilityUnearnedRevenue(), context.getString(R.string.balance_sheet_liability_item_unearned_revenue));
        addItem(items, balanceSheet.getReceivedLiabilityUnallocatedMoney(), context.getString(R.string.balance_sheet_liability_item_received_unallocated_money));
        addItem(items, balanceSheet.getLiabilityAccruedExpenses(), context.getString(R.string.balance_sheet_liability_item_accrued_expenses));
        addItem(items, balanceSheet.getLiabilityTaxProvision(), context.getString(R.string.balance_sheet_liability_item_tax_provision));
        addItem(items, balanceSheet.getLiabilityGstLiability(), context.getString(R.string.balance_sheet_liability_item_gst_liability));
        addItem(items, balanceSheet.getLiabilityGstBalanceToDisburse(), context.getString(R.string.balance_sheet_liability_item_gst_balance_to_disburse));

        return items;
    }

    /**
     * The value string is stored as given, not run through format_currency; ItemViewHolder hands
     * currencyCode to the binding separately.
     */
    private void addItem(List<BalanceSheetSectionItem> items, String value, String label) {
        if (TextUtils.isEmpty(value)) {
            return;
        }

        items.add(new BalanceSheetSectionItem(label, value));
    }

    /**
     * Same skip rule as addItem, so a fund row with an empty value has no row at all.
     */
    private void addItemDetailed(List<BalanceSheetSectionItem> items, String value, String description, String label, String note) {
        if (TextUtils.isEmpty(value)) {
            return;
        }

        items.add(new BalanceSheetSectionItem(label, description, value, note));
    }

    /**
     * Does not notify RecyclerView itself; setBalanceSheet does that after calling it.
     */
    private void clearSections() {
        headerPositions.clear();
        itemPositions.clear();
        totalPositions.clear();
        itemCount = 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSectionViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSectionViewHolder((BalanceSheetViewHolder<?, ?>) holder, position);
    }

    /**
     * ItemViewHolder is the only holder given currencyCode, because item values are stored without
     * it. Any view type other than the three constants throws.
     */
    public BalanceSheetViewHolder<?, ?> createSectionViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        BalanceSheetViewHolder<?, ?> viewHolder;
        switch (viewType) {
            case BalanceSheetViewHolder.VIEW_TYPE_HEADER:
                ListItemBalanceSheetSectionHeaderBinding sectionHeaderBinding =
                        DataBindingUtil.inflate(inflater, R.layout.list_item_balance_sheet_section_header,
                                parent, false);
                viewHolder = new HeaderViewHolder(sectionHeaderBinding);
                break;
            case BalanceSheetViewHolder.VIEW_TYPE_ITEM:
                ListItemBalanceSheetSectionItemBinding sectionItemBinding =
                        DataBindingUtil.inflate(inflater, R.layout.list_item_balance_sheet_section_item, parent, false);
                viewHolder = new ItemViewHolder(sectionItemBinding, currencyCode);
                break;
            case BalanceSheetViewHolder.VIEW_TYPE_TOTAL:
                ListItemBalanceSheetSectionTotalBinding sectionTotalBinding =
                        DataBindingUtil.inflate(inflater, R.layout.list_item_balance_sheet_section_total, parent, false);
                viewHolder = new TotalViewHolder(sectionTotalBinding);
                break;
            default:
                throw new IllegalArgumentException("Invalid viewType: " + viewType);
        }

        return viewHolder;
    }

    /**
     * The row type is worked out again from the position rather than read from the holder. The
     * casts hold because RecyclerView creates each holder from getItemViewType for a position of
     * that type.
     */
    public void bindSectionViewHolder(BalanceSheetViewHolder<?, ?> holder, int position) {
        final int viewType = getItemViewType(position);
        switch (viewType) {
            case BalanceSheetViewHolder.VIEW_TYPE_HEADER:
                // getItemAt returns Object, so the int from SparseIntArray comes back boxed and is
                // unboxed here.
                final int titleResId = (int) getItemAt(position, viewType);
                ((HeaderViewHolder) holder).bindTitle(titleResId);
                break;
            case BalanceSheetViewHolder.VIEW_TYPE_ITEM:
                BalanceSheetSectionItem item = (BalanceSheetSectionItem) getItemAt(position, viewType);
                ((ItemViewHolder) holder).bindItem(item);
                break;
            case BalanceSheetViewHolder.VIEW_TYPE_TOTAL:
                BalanceSheetSectionItem totalItem = (BalanceSheetSectionItem) getItemAt(position, viewType);
                ((TotalViewHolder) holder).bindItem(totalItem);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    /**
     * Headers and totals are looked up in their maps; any position in neither map is treated as an
     * item row.
     */
    @Override
    public int getItemViewType(int position) {
        if (headerPositions.indexOfKey(position) > -1) {
            return BalanceSheetViewHolder.VIEW_TYPE_HEADER;
        } else if (totalPositions.indexOfKey(position) > -1) {
            return BalanceSheetViewHolder.VIEW_TYPE_TOTAL;
        }

        return BalanceSheetViewHolder.VIEW_TYPE_ITEM;
    }

    /**
     * With the earlier example, position 3 has the total type and is read from totalPositions.
     */
    private Object getItemAt(int position, int viewType) {
        switch (viewType) {
            case BalanceSheetViewHolder.VIEW_TYPE_HEADER:
                return headerPositions.get(position);
            case BalanceSheetViewHolder.VIEW_TYPE_ITEM:
                return itemPositions.get(position);
            case BalanceSheetViewHolder.VIEW_TYPE_TOTAL:
                return totalPositions.get(position);
            default:
                throw new IllegalArgumentException("Unknown viewType: " + viewType);
        }
    }

    /**
     * Does nothing when no listener has been set.
     */
    private void notifyTransitionViewsAttached() {
        if (transitionListener != null) {
            transitionListener.onTransitionViewsAttached();
        }
    }

    /**
     * The three view type constants are shared by createSectionViewHolder, bindSectionViewHolder
     * and getItemViewType. The binding is kept so that subclasses can set its variables.
     */
    abstract static class BalanceSheetViewHolder<T, VB extends ViewDataBinding> extends RecyclerView.ViewHolder {
        private static final int VIEW_TYPE_HEADER = 1;
        private static final int VIEW_TYPE_ITEM = 2;
        private static final int VIEW_TYPE_TOTAL = 3;

        final VB binding;

        BalanceSheetViewHolder(VB binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }

    private static final class HeaderViewHolder extends BalanceSheetSectionAdapter.BalanceSheetViewHolder<Integer, ListItemBalanceSheetSectionHeaderBinding> {
        HeaderViewHolder(ListItemBalanceSheetSectionHeaderBinding binding) {
            super(binding);
        }

        /**
         * executePendingBindings applies the title at once instead of on the next frame.
         */
        void bindTitle(Integer titleResId) {
            binding.setTitleResId(titleResId);
            binding.executePendingBindings();
        }
    }

    private final class ItemViewHolder extends BalanceSheetSectionAdapter.BalanceSheetViewHolder<BalanceSheetSectionItem, ListItemBalanceSheetSectionItemBinding> {
        private final String currencyCode;

        ItemViewHolder(ListItemBalanceSheetSectionItemBinding binding, String currencyCode) {
            super(binding);

            this.currencyCode = currencyCode;
        }

        /**
         * For rows built by addItem, description and note are null, which clears any transition
         * names a recycled view still carries.
         */
        void bindItem(BalanceSheetSectionItem item) {
            binding.setCurrencyCode(currencyCode);
            binding.setItem(item);
            ViewCompat.setTransitionName(binding.labelText, item.getDescription());
            ViewCompat.setTransitionName(binding.valueText, item.getNote());
        }
    }

    /**
     * Declared as an inner class, not a static one, because its attach callback calls the
     * adapter's notifyTransitionViewsAttached.
     */
    private final class TotalViewHolder extends BalanceSheetSectionAdapter.BalanceSheetViewHolder<BalanceSheetSectionItem, ListItemBalanceSheetSectionTotalBinding> {
        TotalViewHolder(ListItemBalanceSheetSectionTotalBinding binding) {
            super(binding);
        }

        void bindItem(BalanceSheetSectionItem item) {
            binding.setItem(item);
            ViewCompat.setTransitionName(binding.labelText, item.getDescription());
            ViewCompat.setTransitionName(binding.valueText, item.getNote());

            // A new attach listener is added on each bind of the fund total.
            if (item.isNotifyOnAttach()) {
                itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View view) {
                        // The listener removes itself before notifying, so a single registration
                        // fires on the first attach only and not again when the row is scrolled
                        // back into view.
                        itemView.removeOnAttachStateChangeListener(this);
                        notifyTransitionViewsAttached();
                    }

                    @Override
                    public void onViewDetachedFromWindow(View view) {
                        // Removal on detach means a registration never lasts beyond one attach and
                        // detach cycle.
                        itemView.removeOnAttachStateChangeListener(this);
                    }
                });
            }
        }
    }

    /**
     * Data for one section before it is flattened: a title resource id, its value rows and its
     * total row.
     */
    private static class BalanceSheetSection {
        private final int titleResId;
        private final List<BalanceSheetSectionItem> items;
        private final BalanceSheetSectionItem totalItem;

        private BalanceSheetSection(int titleResId, List<BalanceSheetSectionItem> items, BalanceSheetSectionItem totalItem) {
            this.titleResId = titleResId;
            this.items = items;
            this.totalItem = totalItem;
        }

        /**
         * A null or empty list both count as empty, and addSection skips such a section.
         */
        private boolean isEmpty() {
            return items == null || items.isEmpty();
        }
    }

    /**
     * Immutable row data. notifyOnAttach marks the one row whose attachment should reach the
     * transition listener.
     */
    public static class BalanceSheetSectionItem {
        private final String label;
        private final String description;
        private final String value;
        private final String note;
        private final boolean notifyOnAttach;

        private BalanceSheetSectionItem(String label, String description, String value, String note, boolean notifyOnAttach) {
            this.label = label;
            this.description = description;
            this.value = value;
            this.note = note;
            this.notifyOnAttach = notifyOnAttach;
        }

        /**
         * Detailed rows never notify on attach; only the five-argument constructor can set that
         * flag.
         */
        private BalanceSheetSectionItem(String label, String description, String value, String note) {
            this(label, description, value, note, false);
        }

        /**
         * A plain row with no description or note, so its transition names are null.
         */
        private BalanceSheetSectionItem(String label, String value) {
            this(label, null, value, null, false);
        }

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }

        String getDescription() {
            return description;
        }

        String getNote() {
            return note;
        }

        boolean isNotifyOnAttach() {
            return notifyOnAttach;
        }
    }

    /**
     * Called from TotalViewHolder when the fund total's view attaches to the window.
     */
    public interface OnTransitionViewsAttachedListener {
        void onTransitionViewsAttached();
    }
}
