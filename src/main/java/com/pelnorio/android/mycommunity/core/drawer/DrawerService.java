/*
 * Retrofit declaration of the drawer's backend calls; each returns an RxJava Observable whose
 * request runs once it is subscribed to.
 */
package com.pelnorio.android.mycommunity.core.drawer;

import com.pelnorio.android.mycommunity.data.entity.Property;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import rx.Observable;

/**
 * The backend calls of the drawer: the user's properties, one property's details, and logout.
 */
public interface DrawerService {

    @GET("users/{username}/properties")
    Observable<List<Property>> getProperties(@Path("username") String username);

    @GET("users/{username}/properties/{propertyRefId}")
    Observable<Property> getPropertyDetails(@Path("username") String username, @Path("propertyRefId") long propertyRefId);

    /**
     * The token goes in a form-encoded body as deviceToken, and the Void result signals only
     * completion or error.
     */
    @FormUrlEncoded
    @POST("logout")
    Observable<Void> logout(@Field("deviceToken") String deviceToken);
}
