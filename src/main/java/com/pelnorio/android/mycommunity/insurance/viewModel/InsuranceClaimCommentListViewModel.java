/*
 * Loads all comments of one claim in a single call and exposes them as a PagedList built over the
 * loaded list, so paging happens in memory. setClaimReference must come first, because refresh and
 * sendComment both use the stored reference. Each text change re-evaluates whether sending is
 * allowed. Sending posts the text with the session's display name, reports progress through a
 * one-shot event and, on success, reloads the whole list.
 */
package com.pelnorio.android.mycommunity.insurance.viewModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.paging.PagedList;
import androidx.paging.PositionalDataSource;

import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.framework.Resource;
import com.pelnorio.android.mycommunity.core.framework.SingleLiveEvent;
import com.pelnorio.android.mycommunity.core.util.ValidationUtils;
import com.pelnorio.android.mycommunity.data.entity.InsuranceClaimComment;
import com.pelnorio.android.mycommunity.insurance.service.InsuranceService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The comments of one claim, paged from the loaded list, and the comment being written.
 */
public class InsuranceClaimCommentListViewModel extends InsuranceBaseViewModel {

    /**
     * Page size for the in-memory list. With 45 comments, the pages cover positions 0-19, 20-39
     * and 40-44.
     */
    private static final int PAGE_SIZE = 20;

    private final MutableLiveData<Resource<List<InsuranceClaimComment>>> loaded = new MutableLiveData<>();
    /**
     * Each loaded resource is mapped with its status and error kept and its data wrapped in a new
     * PagedList. Because the base load passes the previously shown list into an error, a failed
     * refresh still maps to the old comments.
     */
    private final LiveData<Resource<PagedList<InsuranceClaimComment>>> comments = Transformations.map(loaded, resource ->
            new Resource<>(resource.status, resource.data == null ? null : page(resource.data), resource.error));
    private final MutableLiveData<Boolean> sendEnabled = new MutableLiveData<>();
    private final SingleLiveEvent<Resource<Void>> commentResult = new SingleLiveEvent<>();
    private String claimReference;
    private String commentText;

    public InsuranceClaimCommentListViewModel(Application application, InsuranceService service) {
        super(application, service);
    }

    /**
     * Wraps a fixed list in a PositionalDataSource. Both executors run inline, so build() performs
     * the initial load synchronously on the calling thread.
     */
    private static PagedList<InsuranceClaimComment> page(final List<InsuranceClaimComment> list) {
        return new PagedList.Builder<>(new PositionalDataSource<InsuranceClaimComment>() {
            @Override
            public void loadInitial(@NonNull LoadInitialParams params, @NonNull LoadInitialCallback<InsuranceClaimComment> callback) {
                // The paging helpers clamp the position and size to the list size, so the sublist
                // bounds stay inside the list, even for an empty list, where both are 0.
                int start = computeInitialLoadPosition(params, list.size());
                callback.onResult(list.subList(start, start + computeInitialLoadSize(params, start, list.size())), start, list.size());
            }

            @Override
            public void loadRange(@NonNull LoadRangeParams params, @NonNull LoadRangeCallback<InsuranceClaimComment> callback) {
                // Math.min clips the final page: with startPosition 40, loadSize 20 and 45 items
                // this yields subList(40, 45).
                callback.onResult(list.subList(params.startPosition, Math.min(list.size(), params.startPosition + params.loadSize)));
            }
        }, PAGE_SIZE).setNotifyExecutor(Runnable::run).setFetchExecutor(Runnable::run).build();
    }

    public void setClaimReference(String claimReference) {
        this.claimReference = claimReference;
        // Each new reference starts a load right away.
        refresh();
    }

    public void refresh() {
        load(service.getComments(claimReference), loaded);
    }

    public LiveData<Resource<PagedList<InsuranceClaimComment>>> getComments() {
        return comments;
    }

    public void setCommentText(String commentText) {
        this.commentText = commentText;
        // Recomputed on every text change reported here, so the send button follows the current
        // text's validity.
        sendEnabled.setValue(ValidationUtils.isValid(commentText));
    }

    public LiveData<Boolean> isSendEnabled() {
        return sendEnabled;
    }

    public LiveData<Resource<Void>> getCommentResult() {
        return commentResult;
    }

    /**
     * Sends the written comment, then loads the comments again.
     */
    public void sendComment() {
        final Map<String, String> comment = new HashMap<>();
        comment.put("text", commentText);
        // The author is the session's display name at the moment of sending.
        comment.put("author", ((MyCommunityApp) getApplication()).getSession().getDisplayName());
        commentResult.setValue(Resource.loading());
        addDisposable(service.addComment(claimReference, comment)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    commentResult.setValue(Resource.success(null));
                    // Success is published before the reload starts, so the screen sees it before
                    // the refreshed list arrives.
                    refresh();
                }, throwable -> commentResult.setValue(Resource.error(R.string.error_message_generic))));
    }
}
