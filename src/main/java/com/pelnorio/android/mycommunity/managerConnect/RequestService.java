/*
 * Retrofit interface mapping backend endpoints for manager requests. It lists a property's
 * requests and locations and all request types, creates a request as a multipart upload, and
 * reads, adds, updates and deletes a request's comments. Reads come back as RxJava Singles
 * carrying lists, while writes return Completables that signal only success or failure.
 */
package com.pelnorio.android.mycommunity.managerConnect;

import com.pelnorio.android.mycommunity.data.entity.Request;
import com.pelnorio.android.mycommunity.data.entity.RequestComment;
import com.pelnorio.android.mycommunity.data.entity.RequestLocation;
import com.pelnorio.android.mycommunity.data.entity.RequestTypeWithSubTypes;

import java.util.List;
import java.util.Map;

import io.reactivex.Completable;
import io.reactivex.Single;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The backend calls of the requests to the manager and their comments.
 */
public interface RequestService {

    @GET("requests")
    Single<List<Request>> getRequests(@Query("propertyId") long propertyRefId);

    @GET("requestTypes")
    Single<List<RequestTypeWithSubTypes>> getRequestTypes();

    @GET("requestLocations")
    Single<List<RequestLocation>> getLocations(@Query("propertyId") long propertyRefId);

    /**
     * Each map entry becomes a part named by its key, and the image parts are sent as given, so
     * callers build every part themselves.
     */
    @Multipart
    @POST("requests")
    Completable createRequest(@PartMap Map<String, RequestBody> fields, @Part List<MultipartBody.Part> images);

    @GET("requests/{id}/comments")
    Single<List<RequestComment>> getComments(@Path("id") long requestId);

    @POST("requests/{id}/comments")
    Completable addComment(@Path("id") long requestId, @Body Map<String, Object> comment);

    /**
     * Edits and deletes address a comment by its own id, not by the request's id.
     */
    @PUT("requestComments/{id}")
    Completable updateComment(@Path("id") long id, @Body Map<String, Object> comment);

    @DELETE("requestComments/{id}")
    Completable deleteComment(@Path("id") long id);
}
