/*
 * A Retrofit interface with three calls: fetch the questions the user may choose, post an answer,
 * and post the new password. The two posts complete with no body to read.
 */
package com.pelnorio.android.mycommunity.auth.service;

import com.pelnorio.android.mycommunity.auth.payload.AnswerRequestPayload;
import com.pelnorio.android.mycommunity.auth.payload.ChangePasswordRequestPayload;
import com.pelnorio.android.mycommunity.auth.payload.SecretQuestionPayload;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The calls of a forced password change, each with the "Bearer" authorization of the sign-in.
 */
public interface ChangePasswordService {

    /**
     * The header value is sent exactly as the caller passes it, so it must already include the
     * scheme prefix before the token.
     */
    @GET("account/secret-questions")
    Single<List<SecretQuestionPayload>> getSecretQuestions(@Header("Authorization") String authorization);

    @POST("account/secret-answer")
    Completable answerSecretQuestion(@Body AnswerRequestPayload answer, @Header("Authorization") String authorization);

    @POST("account/password")
    Completable changePassword(@Body ChangePasswordRequestPayload request, @Header("Authorization") String authorization);
}
