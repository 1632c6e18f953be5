/*
 * Posts the sign-in form to the OAuth token endpoint with the grant type, the credentials, this
 * installation's device id and the client id, and yields the token payload once.
 */
package com.pelnorio.android.mycommunity.auth.service;

import com.pelnorio.android.mycommunity.auth.payload.LoginPayload;

import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AuthenticationService {

    @FormUrlEncoded
    @POST("oauth/token")
    Single<LoginPayload> login(@Field("grant_type") String grantType, @Field("username") String username,
                               @Field("password") String password, @Field("device_id") String deviceId,
                               @Field("client_id") String clientId);
}
