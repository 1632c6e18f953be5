/*
 * Feeds billing events from a paged list into rows of list_item_billing_event, each filled through
 * data binding. onBindViewHolder decides per row whether its date header shows by comparing its
 * year with the row above, and the DiffUtil callback lets submitted lists update only the rows
 * that changed.
 */
package com.pelnorio.android.mycommunity.billing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.data.entity.BillingEvent;
import com.pelnorio.android.mycommunity.databinding.ListItemBillingEventBinding;

import java.util.Calendar;

public class BillingEventAdapter extends PagedListAdapter<BillingEvent,
        BillingEventAdapter.BillingEventViewHolder> {
    private final LayoutInflater inflater;

    /**
     * Rows are inflated with a LayoutInflater from this context; the diff callback is shared by
     * every instance.
     */
    public BillingEventAdapter(Context context) {
        super(diffCallback);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public BillingEventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_item_billing_event, parent, false);
        return new BillingEventViewHolder(view);
    }

    @Override public void onBindViewHolder(BillingEventViewHolder holder, int position) {
        BillingEvent event = getItem(position);
        holder.bind(event, isNewDateGroup(event, position));
    }

    // Check if the previous item is of a different year
    private boolean isNewDateGroup(BillingEvent event, int position) {
        // The first row has no row above, so it always starts a group and shows its header.
        if (position == 0) {
            return true;
        }
        BillingEvent prevEvent = getItem(position - 1);
        // Only the year counts: two events in the same year but different months share one header,
        // while a row whose year differs from the previous row's, such as one a year earlier,
        // shows its own.
        return event.getCreationTime().get(Calendar.YEAR)
                != prevEvent.getCreationTime().get(Calendar.YEAR);
    }

    static class BillingEventViewHolder extends RecyclerView.ViewHolder {
        private final ListItemBillingEventBinding binding;

        private BillingEventViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        void bind(BillingEvent event, boolean newDateGroup) {
            // GONE rather than INVISIBLE, so rows without a header take no space for it; setting
            // both cases also clears a header that a recycled row showed before.
            binding.dateTextView.setVisibility(newDateGroup ? View.VISIBLE : View.GONE);
            binding.setEvent(event);
            // Applies the event immediately, so a recycled row does not briefly show its previous
            // event.
            binding.executePendingBindings();
        }
    }

    private static final DiffUtil.ItemCallback<BillingEvent> diffCallback =
            new DiffUtil.ItemCallback<BillingEvent>() {
        // Two events count as the same item when their references are equal; equals then decides
        // whether a matched row needs rebinding.
        @Override
        public boolean areItemsTheSame(@NonNull BillingEvent oldItem,
                                       @NonNull BillingEvent newItem) {
            return oldItem.getReference().equals(newItem.getReference());
        }

        @Override public boolean areContentsTheSame(@NonNull BillingEvent oldItem,
                                                    @NonNull BillingEvent newItem) {
            return oldItem.equals(newItem);
        }
    };
}
