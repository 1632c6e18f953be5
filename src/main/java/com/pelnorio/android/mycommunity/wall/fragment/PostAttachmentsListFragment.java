/*
 * Specializes the generic AttachmentListFragment for a post. newInstance stores the post under
 * "arg_parent", and this class supplies the diff rules for CommunityAttachment rows, the view
 * model class, the screen name and the refresh behaviour.
 */
package com.pelnorio.android.mycommunity.wall.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.DiffUtil;

import com.pelnorio.android.mycommunity.core.download.fragment.AttachmentListFragment;
import com.pelnorio.android.mycommunity.core.download.viewModel.CommunityAttachmentsViewModel;
import com.pelnorio.android.mycommunity.data.entity.CommunityAttachment;
import com.pelnorio.android.mycommunity.data.entity.Entity;
import com.pelnorio.android.mycommunity.data.entity.Post;

/**
 * The attachments of a post; a tap downloads one.
 */
public class PostAttachmentsListFragment extends AttachmentListFragment<Entity, CommunityAttachment, CommunityAttachmentsViewModel> {

    public static PostAttachmentsListFragment newInstance(Post post) {
        PostAttachmentsListFragment fragment = new PostAttachmentsListFragment();
        Bundle args = new Bundle();
        args.putParcelable("arg_parent", post);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected DiffUtil.ItemCallback<CommunityAttachment> createDiffCallback() {
        return new DiffUtil.ItemCallback<CommunityAttachment>() {
            @Override
            public boolean areItemsTheSame(CommunityAttachment oldItem, CommunityAttachment newItem) {
                // Two rows are the same attachment when their remote ids match.
                return oldItem.getRemoteId() == newItem.getRemoteId();
            }

            @Override
            public boolean areContentsTheSame(CommunityAttachment oldItem, CommunityAttachment newItem) {
                // Only the file name decides whether content changed, so a change in any other
                // field does not rebind the row.
                return oldItem.getFileName().equals(newItem.getFileName());
            }
        };
    }

    @Override
    protected Class<CommunityAttachmentsViewModel> getViewModelClass() {
        return CommunityAttachmentsViewModel.class;
    }

    @Override
    protected String getScreenName() {
        return "Attachments";
    }

    @Override
    public void onRefresh() {
        // Refreshing re-submits the current search query so the view model reloads. The refresh
        // indicator is cleared at once, not when the reload ends.
        getViewModel().setQuery(getViewModel().getSearchQuery().getValue());
        setRefreshing(false);
    }
}
