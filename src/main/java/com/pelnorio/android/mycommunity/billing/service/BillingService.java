/*
 * A Retrofit interface for the billing endpoints. Each call returns a Single or Completable that
 * sends its request only when subscribed, and sends it again on each new subscription. Most calls
 * name the account with a username query parameter. A statement is fetched by its email id in the
 * path, and the country list needs no account.
 */
package com.pelnorio.android.mycommunity.billing.service;

import com.pelnorio.android.mycommunity.data.entity.BillingAddress;
import com.pelnorio.android.mycommunity.data.entity.BillingBalance;
import com.pelnorio.android.mycommunity.data.entity.BillingEvent;
import com.pelnorio.android.mycommunity.data.entity.Country;
import com.pelnorio.android.mycommunity.data.entity.CreditCard;
import com.pelnorio.android.mycommunity.data.entity.Statement;

import java.util.List;

import io.reactivex.Single;
import io.reactivex.Completable;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The backend calls of billing: the account's balance, its events of one type, its statements, its card and its
 * address, and the countries an address may be in.
 */
public interface BillingService {

    @GET("billing/balance")
    Single<BillingBalance> getBalance(@Query("username") String username);

    /**
     * type is a plain string; the event list view model sends INVOICE or PAYMENT.
     */
    @GET("billing/events")
    Single<List<BillingEvent>> getEvents(@Query("username") String username, @Query("type") String type);

    @GET("billing/statements")
    Single<List<Statement>> getStatements(@Query("username") String username);

    @GET("billing/statements/{emailId}")
    Single<Statement> getStatement(@Path("emailId") long emailId);

    @GET("billing/card")
    Single<CreditCard> getCard(@Query("username") String username);

    @DELETE("billing/card")
    Completable deleteCard(@Query("username") String username);

    @GET("billing/address")
    Single<BillingAddress> getAddress(@Query("username") String username);

    /**
     * Sends the whole address as the body and returns the address as the server stored it.
     */
    @PUT("billing/address")
    Single<BillingAddress> saveAddress(@Query("username") String username, @Body BillingAddress address);

    @GET("countries")
    Single<List<Country>> getCountries();
}
