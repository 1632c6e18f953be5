/*
 * Each load starts a new request for the parent's full attachment list. The list is filtered off
 * the main thread, wrapped as a paged list, and posted into a LiveData created for that load. The
 * subscription is registered with addDisposable.
 */
package com.pelnorio.android.mycommunity.core.download.viewModel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagedList;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.framework.Resource;
import com.pelnorio.android.mycommunity.core.util.PagedListUtils;
import com.pelnorio.android.mycommunity.data.entity.CommunityAttachment;
import com.pelnorio.android.mycommunity.data.entity.Entity;
import com.pelnorio.android.mycommunity.data.entity.Request;
import com.pelnorio.android.mycommunity.data.repository.DownloadableEntityRepository;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The attachments of a wall post or of a request, from the server; a query keeps those whose file
 * name contains it.
 */
public class CommunityAttachmentsViewModel extends BaseAttachmentsViewModel<Entity, CommunityAttachment, DownloadableEntityRepository<CommunityAttachment>> {

    public interface AttachmentsService {
        /**
         * The parents segment is either "requests" or "posts", chosen in loadAttachments.
         */
        @GET("{parents}/{id}/attachments")
        Single<List<CommunityAttachment>> getAttachments(@Path("parents") String parents, @Path("id") long parentId);
    }

    private final AttachmentsService service;

    public CommunityAttachmentsViewModel(Application application, AttachmentsService service) {
        // No repository is passed; the attachments come from the service.
        super(application, null);
        this.service = service;
    }

    @Override
    protected LiveData<Resource<PagedList<CommunityAttachment>>> loadAttachments(Entity parent, final String query) {
        // A new LiveData starts in the loading state, so observers see loading before the network
        // answers.
        final MutableLiveData<Resource<PagedList<CommunityAttachment>>> attachments = new MutableLiveData<>(Resource.<PagedList<CommunityAttachment>>loading());
        // Any parent that is not a Request is fetched as a post.
        addDisposable(service.getAttachments(parent instanceof Request ? "requests" : "posts", parent.getRemoteId())
                .map(list -> {
                    List<CommunityAttachment> found = new ArrayList<>();
                    for (CommunityAttachment attachment : list) {
                        // The match is a case-insensitive substring test using the default locale.
                        // An empty query keeps every attachment, because any name contains "".
                        if (query == null || attachment.getFileName().toLowerCase().contains(query.toLowerCase())) {
                            found.add(attachment);
                        }
                    }
                    return PagedListUtils.of(found);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> attachments.setValue(Resource.success(list)),
                        throwable -> attachments.setValue(Resource.error(R.string.error_message_generic))));
        // The LiveData is returned at once and filled asynchronously on the main thread.
        return attachments;
    }
}
