/*
 * Holds the wall screens' data as LiveData and runs their server calls through WallService on an
 * IO thread, posting results on the main thread. Posts and comments are each wrapped in a Resource
 * that goes from loading to success or error; the single post is refreshed as a plain value.
 * Discussion and comment changes build a map of fields and go through run, which reports their
 * outcome on actionResult and leaves it to the screen to reload. Every request is handed to
 * addDisposable.
 */
package com.pelnorio.android.mycommunity.wall.viewModel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagedList;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.framework.BaseViewModel;
import com.pelnorio.android.mycommunity.core.framework.Resource;
import com.pelnorio.android.mycommunity.core.framework.SingleLiveEvent;
import com.pelnorio.android.mycommunity.core.util.PagedListUtils;
import com.pelnorio.android.mycommunity.data.entity.Event;
import com.pelnorio.android.mycommunity.data.entity.Message;
import com.pelnorio.android.mycommunity.data.entity.Post;
import com.pelnorio.android.mycommunity.data.entity.PostComment;
import com.pelnorio.android.mycommunity.wall.WallService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The wall's posts, a new discussion, one post with its comments, and the comment actions (add, edit,
 * delete).
 */
public class WallViewModel extends BaseViewModel {

    private final WallService service;
    private final MutableLiveData<Resource<PagedList<Post>>> posts = new MutableLiveData<>();
    private final MutableLiveData<Post> post = new MutableLiveData<>();
    private final MutableLiveData<Resource<PagedList<PostComment>>> comments = new MutableLiveData<>();
    /**
     * This is the shared outcome of addDiscussion, addComment, updateComment and deleteComment;
     * since all four write here, an observer sees the result of whichever action reported last.
     */
    private final SingleLiveEvent<Resource<Void>> actionResult = new SingleLiveEvent<>();

    public WallViewModel(Application application, WallService service) {
        super(application);
        this.service = service;
    }

    public void loadPosts(boolean committee) {
        // Loading is set before the request, so the screen knows one is running.
        posts.setValue(Resource.loading());
        // The wall belongs to the session's current property, read at each call so that a changed
        // property is used on the next load.
        long propertyRefId = ((MyCommunityApp) getApplication()).getSession().getPropertyId().getPropertyRefId();
        addDisposable(service.getPosts(propertyRefId, committee)
                .map(list -> {
                    List<Post> found = new ArrayList<>();
                    for (JsonObject json : list) {
                        found.add(toPost(json));
                    }
                    return PagedListUtils.of(found);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> posts.setValue(Resource.success(list)),
                        throwable -> posts.setValue(Resource.error(R.string.error_message_generic))));
    }

    /**
     * Loads the post again (its comment count) and its comments.
     */
    public void loadPost(Post current) {
        // Only comments is marked loading; the post refetch and the comment fetch run
        // independently and may finish in either order.
        comments.setValue(Resource.loading());
        addDisposable(service.getPost(current.getRemoteId()).map(WallViewModel::toPost)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(post::setValue, throwable -> { }));
        addDisposable(service.getComments(current.getRemoteId()).map(PagedListUtils::of)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> comments.setValue(Resource.success(list)),
                        throwable -> comments.setValue(Resource.error(R.string.error_message_generic))));
    }

    /**
     * Starts a discussion on the community wall, or on the committee wall.
     */
    public void addDiscussion(boolean committee, String title, String text) {
        // Example: committee true gives kind "committee_discussion" and committee true, while
        // false gives kind "discussion" and committee false; both carry type "message" and the
        // session's property and user.
        Map<String, Object> discussion = new HashMap<>();
        discussion.put("propertyId", ((MyCommunityApp) getApplication()).getSession().getPropertyId().getPropertyRefId());
        discussion.put("type", "message");
        discussion.put("kind", committee ? "committee_discussion" : "discussion");
        discussion.put("committee", committee);
        discussion.put("author", ((MyCommunityApp) getApplication()).getSession().getUserId());
        discussion.put("title", title);
        discussion.put("text", text);
        run(service.addPost(discussion));
    }

    public void addComment(Post parent, String text) {
        Map<String, Object> comment = new HashMap<>();
        // The parent's type and property id go with the comment, along with the session's user as
        // author.
        comment.put("parentPostType", parent.getType());
        comment.put("parentPropertyId", parent.getPropertyId());
        comment.put("author", ((MyCommunityApp) getApplication()).getSession().getUserId());
        comment.put("text", text);
        run(service.addComment(parent.getRemoteId(), comment));
    }

    public void updateComment(PostComment comment, String text) {
        Map<String, Object> change = new HashMap<>();
        // The change carries only the new text.
        change.put("text", text);
        run(service.updateComment(comment.getRemoteId(), change));
    }

    public void deleteComment(PostComment comment) {
        run(service.deleteComment(comment.getRemoteId()));
    }

    /**
     * This is the path every change takes: loading first, then the call on an IO thread, then
     * either success with no data, since a Completable carries none, or the generic error.
     */
    private void run(Completable action) {
        actionResult.setValue(Resource.loading());
        addDisposable(action.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> actionResult.setValue(Resource.success(null)),
                        throwable -> actionResult.setValue(Resource.error(R.string.error_message_generic))));
    }

    private static Post toPost(JsonObject json) {
        // A new Gson is made for each call, and the "type" field picks the class: {"type":"event"}
        // becomes an Event, and "message" or any other value becomes a Message.
        return new Gson().fromJson(json, "event".equals(json.get("type").getAsString()) ? Event.class : Message.class);
    }

    public LiveData<Resource<PagedList<Post>>> getPosts() {
        return posts;
    }

    public LiveData<Post> getPost() {
        return post;
    }

    public LiveData<Resource<PagedList<PostComment>>> getComments() {
        return comments;
    }

    public LiveData<Resource<Void>> getActionResult() {
        return actionResult;
    }
}
