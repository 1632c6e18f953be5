/*
 * Attachment list screen for one request, built on the shared attachment list fragment. It stores
 * the request as the parent argument, supplies the view model class and the screen name, and tells
 * the list differ how to compare attachments.
 */
package com.pelnorio.android.mycommunity.managerConnect.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.DiffUtil;

import com.pelnorio.android.mycommunity.core.download.fragment.AttachmentListFragment;
import com.pelnorio.android.mycommunity.core.download.viewModel.CommunityAttachmentsViewModel;
import com.pelnorio.android.mycommunity.data.entity.CommunityAttachment;
import com.pelnorio.android.mycommunity.data.entity.Entity;
import com.pelnorio.android.mycommunity.data.entity.Request;

/**
 * The attachments of a request; a tap downloads one.
 */
public class RequestAttachmentsListFragment extends AttachmentListFragment<Entity, CommunityAttachment, CommunityAttachmentsViewModel> {

    public static RequestAttachmentsListFragment newInstance(Request request) {
        RequestAttachmentsListFragment fragment = new RequestAttachmentsListFragment();
        Bundle args = new Bundle();
        // The request travels as a parcelable argument, so it survives the fragment being
        // recreated.
        args.putParcelable("arg_parent", request);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected DiffUtil.ItemCallback<CommunityAttachment> createDiffCallback() {
        return new DiffUtil.ItemCallback<CommunityAttachment>() {
            @Override
            public boolean areItemsTheSame(CommunityAttachment oldItem, CommunityAttachment newItem) {
                // Two rows count as the same attachment when their remote ids match.
                return oldItem.getRemoteId() == newItem.getRemoteId();
            }

            @Override
            public boolean areContentsTheSame(CommunityAttachment oldItem, CommunityAttachment newItem) {
                // Content counts as unchanged while the file name stays equal, so a renamed file
                // rebinds its row.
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
        // Re-applying the current search query reloads the list. The spinner is cleared at once,
        // not when the data arrives.
        getViewModel().setQuery(getViewModel().getSearchQuery().getValue());
        setRefreshing(false);
    }
}
