package com.pelnorio.android.mycommunity.wall;

import com.google.gson.JsonObject;
import com.pelnorio.android.mycommunity.data.entity.PostComment;

import java.util.List;
import java.util.Map;

import io.reactivex.Completable;
import io.reactivex.Single;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The backend calls of the community and committee walls: posts as the server sends them (typed by
 * their "type"), a new discussion, and the comments on a post.
 */
public interface WallService {

    @GET("posts")
    Single<List<JsonObject>> getPosts(@Query("propertyId") long propertyRefId, @Query("committee") boolean committee);

    @POST("posts")
    Completable addPost(@Body Map<String, Object> post);

    @GET("posts/{id}")
    Single<JsonObject> getPost(@Path("id") long id);

    @GET("posts/{id}/comments")
    Single<List<PostComment>> getComments(@Path("id") long postId);

    @POST("posts/{id}/comments")
    Completable addComment(@Path("id") long postId, @Body Map<String, Object> comment);

    @PUT("postComments/{id}")
    Completable updateComment(@Path("id") long id, @Body Map<String, Object> comment);

    @DELETE("postComments/{id}")
    Completable deleteComment(@Path("id") long id);
}
