/*
 * Posts a forgot-password request with no authorization header and completes with no response
 * body.
 */
package com.pelnorio.android.mycommunity.auth.service;

import com.pelnorio.android.mycommunity.auth.payload.ForgotPasswordRequestPayload;

import io.reactivex.Completable;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ForgotPasswordService {

    @POST("account/forgot-password")
    Completable forgotPassword(@Body ForgotPasswordRequestPayload request);
}
