/*
 * Declares one Retrofit GET on "communities" that passes the name as a query and returns the
 * matching communities as a single list.
 */
package com.pelnorio.android.mycommunity.signup.service;

import com.pelnorio.android.mycommunity.signup.payload.Community;

import java.util.List;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CommunityService {

    @GET("communities")
    Single<List<Community>> getCommunityWithName(@Query("name") String name);
}
