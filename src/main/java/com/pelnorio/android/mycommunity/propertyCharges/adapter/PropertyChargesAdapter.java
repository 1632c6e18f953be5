/*
 * Shows the unit's balance in row 0 and the paged charges in every row after it. An
 * AsyncPagedListDiffer holds the charges. Its update callbacks shift every position by one to make
 * room for the balance row, and onBindViewHolder shifts back by one when it reads a charge. A
 * single expandedPosition, in adapter coordinates, records the one expanded charge, or -1 for
 * none. Taps, Pay and document clicks go to listeners that must be set before the rows are bound
 * and tapped.
 */
package com.pelnorio.android.mycommunity.propertyCharges.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.paging.AsyncPagedListDiffer;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.util.StringUtils;
import com.pelnorio.android.mycommunity.data.entity.BasicUnitDetails;
import com.pelnorio.android.mycommunity.data.entity.Charge;
import com.pelnorio.android.mycommunity.databinding.ListItemPropertyChargeBinding;

/**
 * Row 0: the unit's balance with the Pay button; then the paged charges, a tap expanding one at a
 * time to show its funds and its document.
 */
public class PropertyChargesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnDocumentDownloadClickListener {
        void onDocumentDownloadClick(View view, Charge charge);
    }

    public interface OnChargeExpandedListener {
        void onChargeExpanded(int position);
    }

    public interface OnPayClickListener {
        void onPayClick(View view);
    }

    private final Context context;
    private final AsyncPagedListDiffer<Charge> differ;
    private BasicUnitDetails unitDetails;
    /**
     * Holds an adapter position, not a charge index: -1 means no charge is expanded, and 0 is
     * never used because it is the balance row.
     */
    private int expandedPosition = -1;
    private OnDocumentDownloadClickListener onDocumentDownloadClickListener;
    private OnChargeExpandedListener onChargeExpandedListener;
    private OnPayClickListener onPayClickListener;

    public PropertyChargesAdapter(Context context) {
        this.context = context;
        differ = new AsyncPagedListDiffer<>(new ListUpdateCallback() {
            @Override
            public void onInserted(int position, int count) {
                // The differ counts charges from 0, so inserting 20 charges at 0 becomes an insert
                // of positions 1 to 20, below the balance row.
                notifyItemRangeInserted(position + 1, count);
            }

            @Override
            public void onRemoved(int position, int count) {
                notifyItemRangeRemoved(position + 1, count);
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                notifyItemMoved(fromPosition + 1, toPosition + 1);
            }

            @Override
            public void onChanged(int position, int count, Object payload) {
                notifyItemRangeChanged(position + 1, count, payload);
            }
        }, new AsyncDifferConfig.Builder<>(new DiffUtil.ItemCallback<Charge>() {
            @Override
            public boolean areItemsTheSame(@NonNull Charge oldItem, @NonNull Charge newItem) {
                // Items are matched by remote id, and their contents are also judged by remote id
                // alone, so a charge keeping its id counts as unchanged.
                return oldItem.getRemoteId() == newItem.getRemoteId();
            }

            @Override
            public boolean areContentsTheSame(@NonNull Charge oldItem, @NonNull Charge newItem) {
                return oldItem.getRemoteId() == newItem.getRemoteId();
            }
        }).build());
    }

    public void setOnDocumentDownloadClickListener(OnDocumentDownloadClickListener listener) {
        onDocumentDownloadClickListener = listener;
    }

    public void setOnChargeExpandedListener(OnChargeExpandedListener listener) {
        onChargeExpandedListener = listener;
    }

    public void setOnPayClickListener(OnPayClickListener listener) {
        onPayClickListener = listener;
    }

    public void setUnitDetails(BasicUnitDetails unitDetails) {
        this.unitDetails = unitDetails;
        // Only the balance row is rebound; the charge rows stay as they are.
        notifyItemChanged(0);
    }

    public void submitList(PagedList<Charge> charges) {
        // Resetting first stops the expanded state of the old list from applying to whatever
        // charge lands at that position in the new one.
        expandedPosition = -1;
        differ.submitList(charges);
    }

    @Override
    public int getItemCount() {
        // The extra item is the balance row, so an empty charge list still gives a count of 1.
        return differ.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // View type 0 is the balance row and 1 is a charge; onCreateViewHolder picks the layout by
        // this type.
        return position == 0 ? 0 : 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = viewType == 0 ? inflater.inflate(R.layout.view_property_charges_balance, parent, false)
                : DataBindingUtil.inflate(inflater, R.layout.list_item_property_charge, parent, false).getRoot();
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            bindBalance(holder.itemView);
            return;
        }
        // Subtracting 1 turns the adapter position back into the differ's index, skipping the
        // balance row.
        final Charge charge = differ.getItem(position - 1);
        ListItemPropertyChargeBinding binding = DataBindingUtil.getBinding(holder.itemView);
        binding.setCharge(charge);
        binding.setExpanded(position == expandedPosition);
        binding.executePendingBindings();
        binding.chargeDocument.setOnClickListener(v -> onDocumentDownloadClickListener.onDocumentDownloadClick(v, charge));
        holder.itemView.setOnClickListener(v -> {
            int previous = expandedPosition;
            // A tap on the expanded row collapses it; a tap on any other row expands that row
            // instead. With row 3 expanded, a tap on row 5 sets 5, rebinds rows 3 and 5, and
            // reports 5 to the expanded listener.
            expandedPosition = previous == holder.getAdapterPosition() ? -1 : holder.getAdapterPosition();
            notifyItemChanged(previous);
            notifyItemChanged(holder.getAdapterPosition());
            if (expandedPosition != -1) {
                onChargeExpandedListener.onChargeExpanded(expandedPosition);
            }
        });
    }

    private void bindBalance(View view) {
        View pay = view.findViewById(R.id.charges_pay);
        // Pay shows only when unit details are set and carry a payment system address; it is
        // hidden in every other case.
        pay.setVisibility(unitDetails != null && unitDetails.getPaymentSystemBaseUrl() != null ? View.VISIBLE : View.GONE);
        pay.setOnClickListener(v -> onPayClickListener.onPayClick(v));
        // Before any unit details arrive, the title and value keep whatever the layout set.
        if (unitDetails == null) {
            return;
        }
        ((TextView) view.findViewById(R.id.charges_balance_title)).setText(context.getString(R.string.current_balance_title,
                unitDetails.getCurrency()));
        TextView value = view.findViewById(R.id.charges_balance_value);
        value.setText(context.getString(R.string.current_balance_value, unitDetails.getBalance(), unitDetails.getPosition()));
        // A zero balance takes the zero colour. Any other balance takes the credit colour if the
        // unit is in credit and the debit colour otherwise.
        value.setTextColor(ContextCompat.getColor(context, StringUtils.isZero(unitDetails.getBalance()) ? R.color.balance_zero
                : unitDetails.isCredit() ? R.color.amount_credit : R.color.amount_debit));
    }
}
