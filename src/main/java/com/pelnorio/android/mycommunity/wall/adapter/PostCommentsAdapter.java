/*
 * Shows one post followed by its paged comments in a single list: row 0 is the post, drawn with
 * the message or event layout, and every later row is a comment from an AsyncPagedListDiffer.
 * Comment indices are shifted by one wherever they are read or reported. The adapter has no rows
 * until setPost supplies a post, and submitList feeds the comments. Long-pressing a comment the
 * current user may edit starts an action mode and records the row in the SingleChoiceManager. The
 * edit and delete menu items then hand that comment to the context action listener, and ending the
 * mode clears the selection.
 */
package com.pelnorio.android.mycommunity.wall.adapter;

import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.paging.AsyncPagedListDiffer;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.adapter.SingleChoiceManager;
import com.pelnorio.android.mycommunity.data.entity.Event;
import com.pelnorio.android.mycommunity.data.entity.Message;
import com.pelnorio.android.mycommunity.data.entity.Post;
import com.pelnorio.android.mycommunity.data.entity.PostComment;
import com.pelnorio.android.mycommunity.data.entity.WallItem;
import com.pelnorio.android.mycommunity.databinding.ListItemCommentBinding;
import com.pelnorio.android.mycommunity.databinding.ListItemEventBinding;
import com.pelnorio.android.mycommunity.databinding.ListItemMessageBinding;

public class PostCommentsAdapter extends RecyclerView.Adapter<PostCommentsAdapter.WallItemViewHolder<?>> {

    public interface OnPostRenderedListener {
        void onPostRendered();
    }

    public interface OnCommentContextActionListener {
        void onCommentEdit(PostComment postComment);

        void onCommentDelete(PostComment postComment);
    }

    /**
     * Base for the post row (row 0); it adds the one-shot rendered callback and the shared
     * comment-count and badge binding.
     */
    abstract class PostViewHolder<I extends Post> extends WallItemViewHolder<I> {
        private final View badge;

        PostViewHolder(View itemView) {
            super(itemView);

            badge = itemView.findViewById(R.id.badge);

            // The listener removes itself on the first attach or detach, so onPostRendered fires
            // at most once for each holder created.
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                    // The listener is read when the view attaches, not when the holder is built,
                    // so a listener set after the holder was created is still called.
                    if (postRenderedListener != null) {
                        postRenderedListener.onPostRendered();
                    }
                    view.removeOnAttachStateChangeListener(this);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                }
            });
        }

        /**
         * The transition name is the transition_post string plus "_" plus the remote id (remote id
         * 42 gives "<string>_42"), the same scheme PostsAdapter uses, so the list row and this row
         * can pair in a shared-element transition.
         */
        void bindCommentCount(View commentCountView, I post) {
            ViewCompat.setTransitionName(itemView, itemView.getResources().getString(R.string.transition_post)
                    + "_" + post.getRemoteId());

            if (post.getCommentCount() == 0) {
                commentCountView.setVisibility(View.GONE);
            } else {
                commentCountView.setVisibility(View.VISIBLE);
            }

            // The badge is hidden on every bind in this adapter, whatever the post holds.
            badge.setVisibility(View.GONE);
        }
    }

    final class MessageViewHolder extends PostViewHolder<Message> {
        private final ListItemMessageBinding binding;

        MessageViewHolder(View v) {
            super(v);
            binding = DataBindingUtil.bind(v);
        }

        void bindMessage(Message message, int position) {
            bindCommentCount(binding.commentCount, message);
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

        void bindEvent(Event event, int position) {
            bindCommentCount(binding.commentCount, event);
            binding.setEvent(event);
            binding.setExpanded(true);
            binding.executePendingBindings();
        }
    }

    final class CommentViewHolder extends WallItemViewHolder<PostComment> {
        private final ListItemCommentBinding binding;

        CommentViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        void bindComment(PostComment comment, int position) {
            // Activation is set on every bind because holders are recycled, so a reused view must
            // not keep another row's highlight.
            itemView.setActivated(choiceManager.isSelected(position));
            // A comment the user cannot edit gets a null listener, so a holder recycled from an
            // editable comment loses the old long-press.
            if (comment.canBeEditedBy(userId)) {
                itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // Long-pressing the row that is already selected finishes the mode, and
                        // onDestroyActionMode then clears the selection. `position` is the adapter
                        // position captured when the row was bound.
                        if (choiceManager.isSelected(position)) {
                            actionMode.finish();
                            return true;
                        }
                        // An open mode is reused, so long-pressing a second comment only moves the
                        // selection.
                        if (actionMode == null) {
                            actionMode = activity.startSupportActionMode(actionModeCallback);
                        }
                        choiceManager.setSelectedPosition(position);

                        return true;
                    }
                });
            } else {
                itemView.setOnLongClickListener(null);
            }
            binding.setComment(comment);
            binding.setExpanded(true);
            binding.executePendingBindings();
        }
    }

    // The post itself occupies position 0, so comment positions are shifted by one.
    private final class AdapterListUpdateCallback implements ListUpdateCallback {
        AdapterListUpdateCallback() {
        }

        @Override
        public void onInserted(int position, int count) {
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
    }

    /**
     * Two comments are the same item only when the remote id, parent post id, parent post type and
     * parent property id all match. The type and property id are compared with equals on the old
     * item, so those must be non-null there.
     */
    private final class DiffUtilCallback extends DiffUtil.ItemCallback<PostComment> {

        @Override
        public boolean areItemsTheSame(PostComment oldItem, PostComment newItem) {
            return oldItem.getRemoteId() == newItem.getRemoteId()
                    && oldItem.getParentPostId() == newItem.getParentPostId()
                    && oldItem.getParentPostType().equals(newItem.getParentPostType())
                    && oldItem.getParentPropertyId().equals(newItem.getParentPropertyId());
        }

        @Override
        public boolean areContentsTheSame(final PostComment oldItem, final PostComment newItem) {
            return oldItem.equals(newItem);
        }
    }

    /**
     * Common holder base bounded by WallItem, so the adapter's single holder type covers both post
     * and comment rows.
     */
    abstract class WallItemViewHolder<I extends WallItem> extends RecyclerView.ViewHolder {
        WallItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Compared by PostComment.canBeEditedBy to decide which comments get the long-press action
     * mode.
     */
    private final String userId;
    /**
     * Passed to the message layout binding for the post row.
     */
    private final long propertyId;
    private final AppCompatActivity activity;
    private final SingleChoiceManager choiceManager;
    private OnPostRenderedListener postRenderedListener;
    private OnCommentContextActionListener commentContextActionListener;

    private LayoutInflater inflater;

    /**
     * Null means the adapter reports zero rows; every row-0 method reads it without a null check.
     */
    private Post post;

    /**
     * Non-null only while the contextual mode is shown; onDestroyActionMode resets it.
     */
    private ActionMode actionMode;

    private ActionMode.Callback actionModeCallback = new ActionMode.Callback() {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.menu_comment, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returns false because the menu never changes after creation.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {
                case R.id.edit:
                    if (commentContextActionListener != null) {
                        // The selected position is an adapter position, so subtracting one indexes
                        // the differ: selected row 3 gives differ item 2, the third comment.
                        commentContextActionListener.onCommentEdit(differ.getItem(choiceManager.getSelectedPosition() - 1));
                    }
                    // Finishing the mode runs onDestroyActionMode, which clears the selection.
                    mode.finish();
                    return true;
                case R.id.delete:
                    if (commentContextActionListener != null) {
                        commentContextActionListener.onCommentDelete(differ.getItem(choiceManager.getSelectedPosition() - 1));
                    }
                    mode.finish();
                    return true;
                default:
                    // Returning false leaves other menu ids to other handlers.
                    return false;
            }
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            actionMode = null;
            choiceManager.setSelectedPosition(RecyclerView.NO_POSITION);
        }
    };

    private final ListUpdateCallback listUpdateCallback = new AdapterListUpdateCallback();
    /**
     * listUpdateCallback is declared first so it is already set when this initializer runs; every
     * change the differ reports is therefore shifted past the post row.
     */
    private final AsyncPagedListDiffer<PostComment> differ = new AsyncPagedListDiffer<>(listUpdateCallback,
            new AsyncDifferConfig.Builder<>(new DiffUtilCallback()).build());

    public PostCommentsAdapter(AppCompatActivity activity, String userId, long propertyId) {
        this.activity = activity;
        this.choiceManager = new SingleChoiceManager(this);
        this.userId = userId;
        this.propertyId = propertyId;

        inflater = LayoutInflater.from(activity);
    }

    public void setPost(final Post post) {
        final Post oldPost = this.post;
        this.post = post;
        // Row 0 is redrawn when the first post arrives or when the new post differs by equals; an
        // equal post skips the rebind.
        if (oldPost == null || !oldPost.equals(this.post)) {
            notifyItemChanged(0);
        }
    }

    public void setOnPostRenderedListener(final OnPostRenderedListener listener) {
        this.postRenderedListener = listener;
    }

    public void setOnCommentContextActionListener(final OnCommentContextActionListener listener) {
        this.commentContextActionListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Events and promotions use the event layout (2), other posts the message layout (1), and
        // every row after 0 is a comment (3). Row 0 exists only while post is non-null.
        switch (position) {
            case 0:
                return post.isEvent() || post.isPromotion() ? 2 : 1;
            default:
                return 3;
        }
    }

    @Override
    public PostCommentsAdapter.WallItemViewHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new MessageViewHolder(inflater.inflate(R.layout.list_item_message,
                        parent, false));
            case 2:
                return new EventViewHolder(inflater.inflate(R.layout.list_item_event,
                        parent, false));
            case 3:
                return new CommentViewHolder(inflater.inflate(R.layout.list_item_comment,
                        parent, false));
        }

        // Reached only for a view type outside 1 to 3, which getItemViewType never returns.
        throw new IllegalArgumentException("Invalid view type: " + viewType);
    }

    @Override
    public void onBindViewHolder(WallItemViewHolder<?> holder, int position) {
        // The switch repeats getItemViewType, so each cast matches the holder onCreateViewHolder
        // built. The post cast assumes a post's isEvent/isPromotion flags match its class.
        switch (getItemViewType(position)) {
            case 1:
                ((MessageViewHolder) holder).bindMessage((Message) post, position);
                break;
            case 2:
                ((EventViewHolder) holder).bindEvent((Event) post, position);
                break;
            case 3:
                // A placeholder that is not loaded yet (null) is bound once it loads.
                if (differ.getItem(position - 1) != null) {
                    ((CommentViewHolder) holder).bindComment(differ.getItem(position - 1), position);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the post: 5 loaded comments give 6 rows.
        return post == null ? 0 : differ.getItemCount() + 1;
    }

    @Override
    public long getItemId(int position) {
        if (position == 0 || differ.getItem(position - 1) == null) {
            // The post row and a placeholder not loaded yet have no stable id. Comment rows use the
            // comment's own id.
            return RecyclerView.NO_ID;
        }
        return differ.getItem(position - 1).getRemoteId();
    }

    /**
     * The diff runs asynchronously, and its results reach the adapter through listUpdateCallback
     * with the one-row shift.
     */
    public void submitList(final PagedList<PostComment> list) {
        differ.submitList(list);
    }

    public int getSelectedPosition() {
        return this.choiceManager.getSelectedPosition();
    }

    /**
     * A real position first starts a new action mode and then selects the row. NO_POSITION only
     * clears the selection and leaves any open mode alone.
     */
    public void setSelectedPosition(final int selectedPosition) {
        if (RecyclerView.NO_POSITION != selectedPosition) {
            actionMode = activity.startSupportActionMode(actionModeCallback);
        }
        choiceManager.setSelectedPosition(selectedPosition);
    }
}
