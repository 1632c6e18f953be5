/*
 * Lists one wizard step's options and tracks a single selection through a choice manager tied to
 * this adapter. setOptions replaces the array and redraws, and setSelectedOption maps an option to
 * its index. A tap updates the selection by the row's current position, then reports the option
 * bound to that row.
 */
package com.pelnorio.android.mycommunity.insurance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.adapter.BaseBindingRecyclerViewAdapter.BindingViewHolder;
import com.pelnorio.android.mycommunity.core.adapter.SingleChoiceManager;
import com.pelnorio.android.mycommunity.data.plazaBeans.RaiseClaimOption;
import com.pelnorio.android.mycommunity.databinding.ListItemRaiseClaimOptionBinding;

import java.util.Arrays;

/**
 * A wizard step's options as a radio list: a tap selects the option and reports it.
 */
public class RaiseClaimOptionAdapter extends RecyclerView.Adapter<BindingViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(RaiseClaimOption item);
    }

    /**
     * This is the test that find applies, so callers can look up an option without the adapter
     * exposing its array.
     */
    public interface Predicate {
        boolean matches(RaiseClaimOption option);
    }

    private final LayoutInflater inflater;
    private final SingleChoiceManager choice = new SingleChoiceManager(this);
    /**
     * The array starts empty rather than null, so counting and find work before any options are
     * set.
     */
    private RaiseClaimOption[] options = new RaiseClaimOption[0];
    private OnItemClickListener listener;

    public RaiseClaimOptionAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setOptions(RaiseClaimOption[] options) {
        this.options = options;
        notifyDataSetChanged();
    }

    /**
     * The first option the predicate matches, or null.
     */
    public RaiseClaimOption find(Predicate predicate) {
        for (RaiseClaimOption option : options) {
            if (predicate.matches(option)) {
                return option;
            }
        }
        return null;
    }

    /**
     * Null, or an option not offered, selects none.
     */
    public void setSelectedOption(RaiseClaimOption option) {
        // indexOf compares with equals and gives -1 when nothing matches.
        choice.setSelectedPosition(Arrays.asList(options).indexOf(option));
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row's binding receives its option through the BR.option variable.
        return new BindingViewHolder(inflater.inflate(R.layout.list_item_raise_claim_option, parent, false), BR.option);
    }

    @Override
    public void onBindViewHolder(final BindingViewHolder holder, int position) {
        final RaiseClaimOption option = options[position];
        ListItemRaiseClaimOptionBinding binding = (ListItemRaiseClaimOptionBinding) holder.getBinding();
        binding.setOption(option);
        binding.setSelected(choice.isSelected(position));
        // Applies the bindings now, so a recycled row does not keep the previous option's state
        // until the next frame.
        binding.executePendingBindings();
        holder.itemView.setOnClickListener(v -> {
            // Reads the position at tap time, because the bound position may be stale after the
            // list changes. A listener is expected to be set before any tap.
            choice.setSelectedPosition(holder.getAdapterPosition());
            listener.onItemClick(option);
        });
    }

    @Override
    public int getItemCount() {
        return options.length;
    }
}
