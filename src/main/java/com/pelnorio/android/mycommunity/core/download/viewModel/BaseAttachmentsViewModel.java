package com.pelnorio.android.mycommunity.core.download.viewModel;

import android.app.Application;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.paging.PagedList;

import com.pelnorio.android.mycommunity.core.framework.Resource;
import com.pelnorio.android.mycommunity.data.entity.CommunityAttachment;
import com.pelnorio.android.mycommunity.data.entity.Entity;
import com.pelnorio.android.mycommunity.data.repository.DownloadableEntityRepository;

/**
 * The attachments of a parent entity, loaded again for each search query.
 */
public abstract class BaseAttachmentsViewModel<P extends Entity, A extends CommunityAttachment, R extends DownloadableEntityRepository<A>> extends BaseDownloadableViewModel<A, R> {

    private final MutableLiveData<String> searchQuery = new MutableLiveData<>();
    private final LiveData<Resource<PagedList<A>>> attachments;
    private P parent;
    private int mode;

    public BaseAttachmentsViewModel(Application application, R repository) {
        super(application, repository);
        attachments = Transformations.switchMap(searchQuery, new Function<String, LiveData<Resource<PagedList<A>>>>() {
            @Override
            public LiveData<Resource<PagedList<A>>> apply(String query) {
                return loadAttachments(parent, query);
            }
        });
    }

    /**
     * The parent's attachments matching the query (all of them for a null or empty query).
     */
    protected abstract LiveData<Resource<PagedList<A>>> loadAttachments(P parent, String query);

    /**
     * Sets the parent and loads its attachments for the current query.
     */
    @SuppressWarnings("unchecked")
    public void setParent(Entity parent) {
        this.parent = (P) parent;
        searchQuery.setValue(searchQuery.getValue());
    }

    public void setQuery(String query) {
        searchQuery.setValue(query);
    }

    public LiveData<String> getSearchQuery() {
        return searchQuery;
    }

    public LiveData<Resource<PagedList<A>>> getAttachments() {
        return attachments;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * In mode 0 the selected attachment is downloaded.
     */
    public void onAttachmentSelected(A attachment, boolean selected) {
        if (mode == 0) {
            requestDownload(attachment);
        }
    }
}
