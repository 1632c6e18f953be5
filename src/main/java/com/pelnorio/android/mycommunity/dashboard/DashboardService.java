/*
 * Declares the dashboard's HTTP calls for Retrofit. Each returns a Single that sends its request
 * when subscribed and emits one parsed body or an error. DashboardViewModel merges all four into
 * one dashboard load, keyed by the property's reference id.
 */
package com.pelnorio.android.mycommunity.dashboard;

import com.pelnorio.android.mycommunity.data.entity.BasicUnitDetails;
import com.pelnorio.android.mycommunity.data.entity.Event;
import com.pelnorio.android.mycommunity.data.entity.Message;
import com.pelnorio.android.mycommunity.data.entity.Property;

import java.util.List;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The backend calls of the dashboard: the current property, its unit's balance and its latest posts.
 */
public interface DashboardService {

    @GET("users/{username}/properties/{propertyRefId}")
    Single<Property> getProperty(@Path("username") String username, @Path("propertyRefId") long propertyRefId);

    /**
     * Only called when the session has a unit id; the number and code pick the unit within the
     * property.
     */
    @GET("unit-details")
    Single<BasicUnitDetails> getUnitDetails(@Query("property") long propertyRefId, @Query("unitNumber") String unitNumber,
                                            @Query("unitCode") String unitCode);

    /**
     * The type filter is fixed in the path and Retrofit appends propertyId to it, giving
     * posts?type=message&propertyId=42 for property 42; getEvents works the same way.
     */
    @GET("posts?type=message")
    Single<List<Message>> getMessages(@Query("propertyId") long propertyRefId);

    @GET("posts?type=event")
    Single<List<Event>> getEvents(@Query("propertyId") long propertyRefId);
}
