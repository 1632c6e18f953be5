package com.pelnorio.android.mycommunity.billing.service;

import com.pelnorio.android.mycommunity.data.entity.BillingBalance;
import com.pelnorio.android.mycommunity.data.entity.BillingEvent;
import com.pelnorio.android.mycommunity.data.entity.Statement;

import java.util.List;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The backend calls of billing: the account's balance, its events of one type and its statements.
 */
public interface BillingService {

    @GET("billing/balance")
    Single<BillingBalance> getBalance(@Query("username") String username);

    @GET("billing/events")
    Single<List<BillingEvent>> getEvents(@Query("username") String username, @Query("type") String type);

    @GET("billing/statements")
    Single<List<Statement>> getStatements(@Query("username") String username);

    @GET("billing/statements/{emailId}")
    Single<Statement> getStatement(@Path("emailId") long emailId);
}
