/*
 * Shows a paged list of support requests, with one data-bound row per item. The paging library
 * compares incoming pages through diffCallback. A request counts as the same row when the
 * reference texts are equal, and as unchanged when equals holds. onCreateViewHolder inflates each
 * row and bind fills it.
 */
package com.pelnorio.android.mycommunity.supportRequests.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.data.entity.SupportRequest;
import com.pelnorio.android.mycommunity.databinding.ListItemSupportRequestBinding;

public class SupportRequestAdapter extends PagedListAdapter<SupportRequest, SupportRequestAdapter.SupportRequestViewHolder> {


    private static final DiffUtil.ItemCallback<SupportRequest> diffCallback = new DiffUtil.ItemCallback<SupportRequest>() {

        @Override
        public boolean areItemsTheSame(@NonNull SupportRequest oldItem, @NonNull SupportRequest newItem) {
            // Identity comes from the reference text alone, so a request whose other fields change
            // keeps its row and is only rebound.
            return oldItem.getReferenceText().equals(newItem.getReferenceText());
        }

        @Override
        public boolean areContentsTheSame(@NonNull SupportRequest oldItem, @NonNull SupportRequest newItem) {
            return oldItem.equals(newItem);
        }
    };

    /**
     * Built once from the constructor's context and reused for every row.
     */
    private final LayoutInflater inflater;

    public SupportRequestAdapter(Context context) {
        super(diffCallback);

        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public SupportRequestViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_item_support_request, parent, false);

        return new SupportRequestViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SupportRequestViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    static class SupportRequestViewHolder extends RecyclerView.ViewHolder {

        private final ListItemSupportRequestBinding binding;

        private SupportRequestViewHolder(@NonNull View itemView) {
            super(itemView);

            // Binds to the row view that is already inflated rather than inflating a new one.
            binding = DataBindingUtil.bind(itemView);
        }

        void bind(SupportRequest supportRequest) {

            // Uses the reference text as the row's transition name, the same key that decides item
            // identity.
            ViewCompat.setTransitionName(itemView, supportRequest.getReferenceText());

            binding.setSupportRequest(supportRequest);
            // Applies the bound values now rather than on the next frame, so a recycled row never
            // shows the previous request's data.
            binding.executePendingBindings();
        }
    }
}
