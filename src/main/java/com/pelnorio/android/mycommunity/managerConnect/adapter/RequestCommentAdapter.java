/*
 * Adapter for a request thread. Adapter position 0 is a header row showing the request, and
 * positions 1 onward show comments, so the comment index is always the position minus one.
 * Comments are copied out of a PagedList into a local list, and the request is set separately.
 * Long-pressing a comment the current user may edit selects it through a SingleChoiceManager and
 * opens a contextual action mode. The mode's edit and delete items go to the comment listener, and
 * ending the mode clears the selection. Another listener learns when the header row first attaches
 * to the window.
 */
package com.pelnorio.android.mycommunity.managerConnect.adapter;

import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.adapter.SingleChoiceManager;
import com.pelnorio.android.mycommunity.data.entity.Request;
import com.pelnorio.android.mycommunity.data.entity.RequestComment;
import com.pelnorio.android.mycommunity.data.entity.RequestItem;
import com.pelnorio.android.mycommunity.databinding.ListItemCommentBinding;
import com.pelnorio.android.mycommunity.databinding.ListItemRequestBinding;
import com.pelnorio.android.mycommunity.managerConnect.widget.RequestCardView;

import java.util.ArrayList;
import java.util.List;

public class RequestCommentAdapter extends RecyclerView.Adapter<RequestCommentAdapter.RequestItemViewHolder<? extends RequestItem>> {

    private static final DiffUtil.ItemCallback<RequestComment> DIFF_CALLBACK = new DiffUtil.ItemCallback<RequestComment>() {
        @Override
        public boolean areItemsTheSame(RequestComment oldRequest, RequestComment newRequest) {
            return oldRequest.getPropertyId().equals(newRequest.getPropertyId()) && oldRequest.getRemoteId() == newRequest.getRemoteId();
        }

        @Override
        public boolean areContentsTheSame(RequestComment oldComment, RequestComment newComment) {
            return oldComment.equals(newComment);
        }
    };

    /**
     * Holds the selected adapter position, header included; it is reset to NO_POSITION when the
     * action mode ends.
     */
    private final SingleChoiceManager selectionManager;
    private final AppCompatActivity activity;
    private final LayoutInflater inflater;
    private final boolean editable;
    private final String currentUserId;

    private RequestCardView.ActionClickHandler actionClickHandler;
    private OnCommentContextActionListener commentActionListener;
    private OnRequestRenderedListener renderedListener;

    private Request request;
    private List<RequestComment> comments;
    /**
     * The action mode on screen, or null once it has been destroyed; a long-press starts a new
     * mode only while this is null.
     */
    private ActionMode actionMode;

    /**
     * Callback for the contextual bar: it inflates the comment menu, routes edit and delete, and
     * clears the selection when the mode ends.
     */
    private ActionMode.Callback actionModeCallback = new ActionMode.Callback() {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.action_mode_comment, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // false tells the framework that the menu was not changed here.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {
                case R.id.action_delete:
                    if (commentActionListener != null) {
                        // The selected position counts the header, so one is subtracted: selected
                        // position 3 is comments index 2. Finishing the mode right after triggers
                        // onDestroyActionMode, which clears the selection.
                        commentActionListener.onDeleteComment(getComment(selectionManager.getSelectedPosition() - 1));
                    }
                    mode.finish();
                    return true;
                case R.id.action_edit:
                    if (commentActionListener != null) {
                        commentActionListener.onEditComment(getComment(selectionManager.getSelectedPosition() - 1));
                    }
                    mode.finish();
                    return true;
                default:
                    return false;
            }
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Runs however the mode ends (through an item, a repeated long-press or the system
            // close), so the mode reference and the selection are always cleared together.
            actionMode = null;
            selectionManager.setSelectedPosition(RecyclerView.NO_POSITION);
        }
    };


    public RequestCommentAdapter(AppCompatActivity activity, String currentUserId, boolean editable) {
        // Stable ids come from getItemId: -1 for the header and each comment's remote id.
        setHasStableIds(true);
        this.activity = activity;
        this.selectionManager = new SingleChoiceManager(this);
        this.currentUserId = currentUserId;
        this.editable = editable;
        this.inflater = LayoutInflater.from(activity);

        // Starts empty, so until setComments runs only the header row exists.
        this.comments = new ArrayList<>();
    }

    public void setRequest(Request request) {
        Request oldRequest = this.request;
        this.request = request;

        // The header is rebound only when the request changes: a first call (old value null)
        // always notifies, and an equal request does nothing.
        if (oldRequest == null || !oldRequest.equals(this.request)) {
            notifyItemChanged(0);
        }
    }

    public void setActionClickHandler(RequestCardView.ActionClickHandler actionClickHandler) {
        this.actionClickHandler = actionClickHandler;
    }

    public void setCommentActionListener(OnCommentContextActionListener listener) {
        commentActionListener = listener;
    }

    public void setRenderedListener(OnRequestRenderedListener listener) {
        renderedListener = listener;
    }

    @Override
    public long getItemId(int position) {
        // The header has no comment behind it, so it gets the fixed id -1.
        if (position == 0) {
            return -1L;
        }

        RequestComment item = getComment(position - 1);

        // A null entry gets id 0.
        if (item == null) {
            return 0;
        } else {
            return item.getRemoteId();
        }
    }

    private RequestComment getComment(int position) {
        return comments.get(position);
    }

    /**
     * With an empty comment list the count is 1, so the header always shows.
     */
    @Override
    public int getItemCount() {
        // +1 for request
        return comments.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // the request header sits at position 0, comments follow
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Type 0 from getItemViewType builds the header holder; any other type builds a comment
     * holder.
     */
    @Override
    public RequestItemViewHolder<? extends RequestItem> onCreateViewHolder(ViewGroup parent, int type) {
        if (type == 0) {
            View view = inflater.inflate(R.layout.list_item_request, parent, false);
            return new RequestViewHolder(view);
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.list_item_comment, parent, false);
            return new RequestCommentViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RequestItemViewHolder<? extends RequestItem> holder, int position) {
        // Casts by position, which matches the types getItemViewType gives, so position 0 is
        // always a RequestViewHolder.
        if (position == 0) {
            ((RequestViewHolder) holder).bind(request, position);
        } else {
            RequestComment comment = getComment(position - 1);
            ((RequestCommentViewHolder) holder).bind(comment, position);
        }
    }

    public void setComments(PagedList<RequestComment> list) {
        // The loaded contents of the paged list are copied, placeholders (null) left out. Items it
        // loads later appear only when this is called again. The full data-set notify skips diffing
        // and item animations.
        comments.clear();
        for (RequestComment comment : list) {
            if (comment != null) {
                comments.add(comment);
            }
        }
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectionManager.getSelectedPosition();
    }

    public void selectPosition(int position) {
        // A real position starts an action mode. Passing NO_POSITION only updates the selection,
        // without starting a mode.
        if (RecyclerView.NO_POSITION != position) {
            actionMode = activity.startSupportActionMode(actionModeCallback);
        }

        selectionManager.setSelectedPosition(position);
    }

    public interface OnCommentContextActionListener {
        void onEditComment(RequestComment comment);

        void onDeleteComment(RequestComment comment);
    }

    /**
     * Called when a header row first attaches to the window.
     */
    public interface OnRequestRenderedListener {
        void onRendered();
    }

    /**
     * Common base so the adapter can hold both holder types under one generic parameter.
     */
    abstract class RequestItemViewHolder<I extends RequestItem> extends RecyclerView.ViewHolder {

        RequestItemViewHolder(View itemView) {
            super(itemView);
        }
    }


    final class RequestViewHolder extends RequestItemViewHolder<Request> {
        private final ListItemRequestBinding binding;

        RequestViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);

            // The listener removes itself on the first attach or detach, so each header holder
            // reports rendering at most once.
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                    if (renderedListener != null) {
                        renderedListener.onRendered();
                    }
                    view.removeOnAttachStateChangeListener(this);
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                    view.removeOnAttachStateChangeListener(this);
                }
            });
        }

        void bind(Request request, int position) {
            String prefix = itemView.getResources().getString(R.string.transition_request);
            // The transition name is the string resource, an underscore and the request's remote
            // id; remote id 42 gives "<prefix>_42". RequestsAdapter builds names the same way.
            String transitionName = prefix + '_' + request.getRemoteId();
            ViewCompat.setTransitionName(itemView, transitionName);

            binding.setRequest(request);
            binding.setEditable(editable);
            // The header shows the full request card, while RequestsAdapter uses compact cards.
            // Editable comes from the constructor.
            binding.setCompact(false);
            binding.setActionClickHandler(actionClickHandler);
            binding.executePendingBindings();
        }
    }

    final class RequestCommentViewHolder extends RequestItemViewHolder<RequestComment> {
        private final ListItemCommentBinding binding;

        RequestCommentViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        void bind(final RequestComment comment, final int position) {
            boolean selected = selectionManager.isSelected(position);
            // Set on every bind, so a recycled view drops a highlight left from another position.
            itemView.setActivated(selected);

            // Only comments the current user may edit get a long-press. For the others the
            // listener is cleared, so a recycled view can't keep one from an earlier comment.
            if (comment.canBeEditedBy(currentUserId)) {
                itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Long-pressing the selected comment finishes the mode, which clears the
                        // selection.
                        if (selectionManager.isSelected(position)) {
                            actionMode.finish();
                            return true;
                        }
                        // Moving the selection from one comment to another reuses the running mode
                        // instead of starting a second bar.
                        if (actionMode == null) {
                            actionMode = activity.startSupportActionMode(actionModeCallback);
                        }
                        // position is the adapter position captured at bind time, header included;
                        // notifyDataSetChanged in setComments rebinds and refreshes it.
                        selectionManager.setSelectedPosition(position);
                        return true;
                    }
                });
            } else {
                itemView.setOnLongClickListener(null);
            }

            binding.setComment(comment);
            binding.setEnabled(true);
            binding.executePendingBindings();
        }

    }

}
