/*
 * Paged list adapter for request cards. A PagedList of requests is diffed by remote id and
 * equality, and each loaded item binds a compact request card whose clicks go to an item listener.
 * The selectable flag and the action handler are plain fields read at bind time, so rows bound
 * before a setter runs keep the old value until they are bound again.
 */
package com.pelnorio.android.mycommunity.managerConnect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.data.entity.Request;
import com.pelnorio.android.mycommunity.databinding.ListItemRequestBinding;
import com.pelnorio.android.mycommunity.managerConnect.widget.RequestCardView;

public class RequestsAdapter extends PagedListAdapter<Request, RequestsAdapter.RequestViewHolder> {

    private static final DiffUtil.ItemCallback<Request> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<Request>() {
                @Override
                public boolean areItemsTheSame(Request oldRequest,
                                               Request newRequest) {
                    // Two rows are the same request when their remote ids match;
                    // areContentsTheSame then uses equals to decide whether the row must be
                    // rebound.
                    return oldRequest.getRemoteId() == newRequest.getRemoteId();
                }

                @Override
                public boolean areContentsTheSame(Request oldRequest,
                                                  Request newRequest) {
                    return oldRequest.equals(newRequest);
                }
            };

    private final LayoutInflater inflater;
    private boolean selectable;

    private OnItemClickListener itemClickListener;
    private RequestCardView.ActionClickHandler actionClickHandler;


    public RequestsAdapter(Context context) {
        super(DIFF_CALLBACK);
        inflater = LayoutInflater.from(context);
        // Stable ids come from getItemId, which uses the same remote id that the diff callback
        // matches on.
        setHasStableIds(true);
    }

    @Override
    public RequestViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = inflater.inflate(R.layout.list_item_request, parent, false);
        return new RequestViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RequestViewHolder holder, int position) {
        // A placeholder that is not loaded yet (null) is bound once it loads.
        if (getItem(position) != null) {
            holder.bind(getItem(position), position);
        }
    }

    @Override
    public long getItemId(int position) {
        Request item = getItem(position);

        // Placeholder rows that are not loaded yet all get id 0.
        if (item == null) {
            return 0;
        } else {
            return item.getRemoteId();
        }
    }

    public void setActionClickHandler(RequestCardView.ActionClickHandler actionClickHandler) {
        this.actionClickHandler = actionClickHandler;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, Request request);
    }

    /**
     * Captures the listener, request and view at bind time and passes them on when dispatchClick
     * is called; the layout binding receives it through setClickHandler.
     */
    public static class ItemClickHandler {
        private final OnItemClickListener listener;
        private final Request request;
        private final View view;

        public ItemClickHandler(OnItemClickListener listener, Request request, View view) {
            this.listener = listener;
            this.request = request;
            this.view = view;
        }

        public void dispatchClick() {
            listener.onItemClick(view, request);
        }
    }

    class RequestViewHolder extends RecyclerView.ViewHolder {

        private ListItemRequestBinding binding;

        RequestViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        void bind(final Request request, final int position) {
            String prefix = itemView.getResources().getString(R.string.transition_request);
            String transitionName = prefix + '_' + request.getRemoteId();
            ViewCompat.setTransitionName(itemView, transitionName);

            binding.setRequest(request);
            // The selectable flag drives the card's editable state, and compact true gives the
            // short list form of the card.
            binding.setEditable(selectable);
            binding.setCompact(true);
            binding.setActionClickHandler(actionClickHandler);
            binding.executePendingBindings();
            binding.setClickHandler(new ItemClickHandler(itemClickListener, request, itemView));

            // Unlike ItemClickHandler, this listener reads itemClickListener at click time, so a
            // listener set after binding still gets clicks, and when none is set clicks are
            // ignored.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(itemView, request);
                    }
                }
            });
        }
    }
}
