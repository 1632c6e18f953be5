package com.pelnorio.android.mycommunity.payment;

import com.google.gson.JsonObject;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * The payment system's report on a payment, at its page's address: {"paid": true} once it is made.
 */
public interface PaymentService {

    @GET
    Single<JsonObject> getPayment(@Url String url);
}
