/*
 * Shows the wall's paged posts, drawing each one with a message or an event layout chosen by the
 * post's kind. PagedListAdapter uses diffCallback to work out row updates, and a row left null
 * while its page is still loading stays unbound until it is filled. Tapping a row passes the view
 * and the bound post to the click listener. The property id set with setPropertyId goes to every
 * message row bound afterwards.
 */
package com.pelnorio.android.mycommunity.wall.adapter;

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
import com.pelnorio.android.mycommunity.data.entity.Event;
import com.pelnorio.android.mycommunity.data.entity.Message;
import com.pelnorio.android.mycommunity.data.entity.Post;
import com.pelnorio.android.mycommunity.databinding.ListItemEventBinding;
import com.pelnorio.android.mycommunity.databinding.ListItemMessageBinding;

public class PostsAdapter extends PagedListAdapter<Post, PostsAdapter.PostViewHolder<?>> {

    public interface OnItemClickListener {
        void onItemClick(View view, Post post);
    }

    abstract class PostViewHolder<T extends Post> extends RecyclerView.ViewHolder {
        PostViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The transition name uses the same transition_post prefix and remote id as the post row
         * in PostCommentsAdapter, so the two can pair in a shared-element transition. The click
         * listener captures the post bound here.
         */
        void bindPost(final T post) {
            ViewCompat.setTransitionName(itemView, itemView.getResources().getString(R.string.transition_post)
                    + "_" + post.getRemoteId());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener field is read at click time, so a listener set after binding
                    // still receives clicks.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(view, post);
                    }
                }
            });

            bindContent(post);
        }

        abstract void bindContent(T content);
    }

    final class MessageViewHolder extends PostViewHolder<Message> {
        private final ListItemMessageBinding binding;

        MessageViewHolder(View v) {
            super(v);
            binding = DataBindingUtil.bind(v);
        }

        @Override
        void bindContent(Message message) {
            binding.setMessage(message);
            binding.setPropertyId(propertyId);
            binding.executePendingBindings();
        }
    }

    final class EventViewHolder extends PostViewHolder<Event> {
        private final ListItemEventBinding binding;

        EventViewHolder(View v) {
            super(v);
            binding = DataBindingUtil.bind(v);
        }

        @Override
        void bindContent(Event event) {
            binding.setEvent(event);
            // Events are shown collapsed in the list, while the single-post comments screen binds
            // them expanded.
            binding.setExpanded(false);
            binding.executePendingBindings();
        }
    }

    private final LayoutInflater inflater;

    private OnItemClickListener itemClickListener;

    /**
     * Stays 0 until setPropertyId is called; it is read at bind time, so only rows bound
     * afterwards see a new value.
     */
    private long propertyId;

    private static final DiffUtil.ItemCallback<Post> diffCallback = new DiffUtil.ItemCallback<Post>() {
        @Override
        public boolean areItemsTheSame(Post oldItem, Post newItem) {
            // Two posts are the same item only when remote id, type and property id all match;
            // equal content lets the row skip a rebind.
            return oldItem.getRemoteId() == newItem.getRemoteId()
                    && oldItem.getType().equals(newItem.getType())
                    && oldItem.getPropertyId().equals(newItem.getPropertyId());
        }

        @Override
        public boolean areContentsTheSame(final Post oldItem, final Post newItem) {
            return oldItem.equals(newItem);
        }
    };

    public PostsAdapter(Context context) {
        super(diffCallback);
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        Post post = getItem(position);

        // A placeholder that is not loaded yet (null) takes the event layout until it loads.
        if (post != null && (post.isNotice() || post.isDiscussion() || post.isCommitteeDiscussion())) {
            return 1;
        }
        return 2;
    }

    @Override
    public long getItemId(int position) {
        final Post post = getItem(position);
        if (post == null) {
            return RecyclerView.NO_ID;
        }
        // Loaded posts use their local id as the row id, while null placeholders get NO_ID.
        return post.getLocalId();
    }

    @NonNull
    @Override
    public PostViewHolder<?> onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        if (1 == viewType) {
            return new MessageViewHolder(inflater.inflate(R.layout.list_item_message,
                    parent, false));
        }
        return new EventViewHolder(inflater.inflate(R.layout.list_item_event,
                parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final PostViewHolder<?> holder, final int position) {
        // A null placeholder is left unbound; the row is bound again once its page loads.
        if (getItem(position) == null) {
            return;
        }
        // The casts assume each post's kind flags match its class, the same test getItemViewType
        // uses to pick the holder.
        if (1 == getItemViewType(position)) {
            final Message message = (Message) getItem(position);
            ((MessageViewHolder) holder).bindPost(message);
        } else {
            final Event event = (Event) getItem(position);
            ((EventViewHolder) holder).bindPost(event);
        }
    }

    public void setPropertyId(long propertyId) {
        this.propertyId = propertyId;
    }
}
