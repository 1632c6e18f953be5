/*
 * Loads the selected property's requests and one request's comments, each wrapped as a single
 * PagedList inside a Resource. It also adds and deletes comments, reporting both through one
 * SingleLiveEvent. The property id and user id come from the Session held by the application.
 * Adding or deleting a comment does not refresh the comment list; that list changes only when
 * loadComments is called again.
 */
package com.pelnorio.android.mycommunity.managerConnect.viewModel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagedList;

import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.Session;
import com.pelnorio.android.mycommunity.core.framework.BaseViewModel;
import com.pelnorio.android.mycommunity.core.framework.Resource;
import com.pelnorio.android.mycommunity.core.framework.SingleLiveEvent;
import com.pelnorio.android.mycommunity.core.util.PagedListUtils;
import com.pelnorio.android.mycommunity.data.entity.Request;
import com.pelnorio.android.mycommunity.data.entity.RequestComment;
import com.pelnorio.android.mycommunity.managerConnect.RequestService;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The property's requests, and one request's comments with adding and deleting one.
 */
public class RequestsViewModel extends BaseViewModel {

    private final RequestService service;
    private final Session session;
    private final MutableLiveData<Resource<PagedList<Request>>> requests = new MutableLiveData<>();
    private final MutableLiveData<Resource<PagedList<RequestComment>>> comments = new MutableLiveData<>();
    private final SingleLiveEvent<Resource<Void>> actionResult = new SingleLiveEvent<>();

    public RequestsViewModel(Application application, RequestService service) {
        super(application);
        this.service = service;
        // The Application passed in must be a MyCommunityApp, or this cast throws
        // ClassCastException.
        session = ((MyCommunityApp) application).getSession();
    }

    public void loadRequests() {
        requests.setValue(Resource.loading());
        // The fetched list is wrapped by PagedListUtils.of on the io scheduler before it is posted
        // as success.
        addDisposable(service.getRequests(session.getPropertyId().getPropertyRefId()).map(PagedListUtils::of)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> requests.setValue(Resource.success(list)),
                        throwable -> requests.setValue(Resource.error(R.string.error_message_generic))));
    }

    /**
     * Unlike loadRequests, no loading state is posted here, so observers keep the previous comment
     * list until the new one arrives.
     */
    public void loadComments(Request request) {
        addDisposable(service.getComments(request.getRemoteId()).map(PagedListUtils::of)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> comments.setValue(Resource.success(list)),
                        throwable -> comments.setValue(Resource.error(R.string.error_message_generic))));
    }

    public void addComment(Request request, String text) {
        // The new comment carries its property ref id, its author's user id and its text, all sent
        // as one map.
        Map<String, Object> comment = new HashMap<>();
        comment.put("propertyId", session.getPropertyId().getPropertyRefId());
        comment.put("author", session.getUserId());
        comment.put("text", text);
        run(service.addComment(request.getRemoteId(), comment));
    }

    public void deleteComment(RequestComment comment) {
        run(service.deleteComment(comment.getRemoteId()));
    }

    /**
     * Adds and deletes share this path and the one actionResult event. An observer therefore
     * cannot tell which action succeeded or failed, and a failure is always the generic error
     * message.
     */
    private void run(Completable action) {
        addDisposable(action.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> actionResult.setValue(Resource.success(null)),
                        throwable -> actionResult.setValue(Resource.error(R.string.error_message_generic))));
    }

    public LiveData<Resource<PagedList<Request>>> getRequests() {
        return requests;
    }

    public LiveData<Resource<PagedList<RequestComment>>> getComments() {
        return comments;
    }

    public LiveData<Resource<Void>> getActionResult() {
        return actionResult;
    }
}
