/*
 * Retrofit API posting a feedback payload as the request body to feedback; the Completable signals
 * only completion or error.
 */
package com.pelnorio.android.mycommunity.feedback.service;

import com.pelnorio.android.mycommunity.feedback.payload.SendFeedbackPayload;

import io.reactivex.Completable;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SendFeedbackService {

    @POST("feedback")
    Completable sendFeedback(@Body SendFeedbackPayload feedback);
}
