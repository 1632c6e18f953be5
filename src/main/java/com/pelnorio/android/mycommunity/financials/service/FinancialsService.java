/*
 * Retrofit interface in which each method describes one HTTP call and returns an rx Observable
 * that emits the parsed response body. Property reports take the property's reference id in the
 * path, and invoice calls take the invoice's remote id. Dates are plain strings passed through as
 * query values; the use cases shown here take them from FinancialYearPayload's start and end
 * dates.
 */
package com.pelnorio.android.mycommunity.financials.service;

import com.pelnorio.android.mycommunity.data.entity.AccountsPayableDetail;
import com.pelnorio.android.mycommunity.data.entity.AnnualBudgetDetail;
import com.pelnorio.android.mycommunity.data.entity.BalanceSheet;
import com.pelnorio.android.mycommunity.data.entity.CashCollection;
import com.pelnorio.android.mycommunity.data.entity.FinancialInfo;
import com.pelnorio.android.mycommunity.data.entity.GeneralLedgerDetail;
import com.pelnorio.android.mycommunity.data.entity.IncomeExpenditureDetail;
import com.pelnorio.android.mycommunity.data.entity.Invoice;
import com.pelnorio.android.mycommunity.data.entity.InvoiceAccount;
import com.pelnorio.android.mycommunity.data.entity.InvoiceComment;
import com.pelnorio.android.mycommunity.data.entity.InvoiceDocument;
import com.pelnorio.android.mycommunity.financials.payload.FinancialYearPayload;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The backend calls of the financial reports of a property.
 */
public interface FinancialsService {

    /**
     * The answer is the year whose start and end dates are passed to the report calls below.
     */
    @GET("properties/{propertyRefId}/financial-year")
    Observable<FinancialYearPayload> loadFinancialYear(@Path("propertyRefId") long propertyRefId);

    @GET("properties/{propertyRefId}/financial-info")
    Observable<FinancialInfo> loadFinancialInfo(@Path("propertyRefId") long propertyRefId);

    /**
     * Takes its range as from and to, unlike the other reports here, which use startDate and
     * endDate.
     */
    @GET("properties/{propertyRefId}/accounts-payable")
    Observable<List<AccountsPayableDetail>> loadAccountsPayableDetails(@Path("propertyRefId") long propertyRefId,
                                                                       @Query("from") String from, @Query("to") String to);

    @GET("properties/{propertyRefId}/cash-collection")
    Observable<CashCollection> loadCashCollection(@Path("propertyRefId") long propertyRefId,
                                                  @Query("startDate") String startDate, @Query("endDate") String endDate);

    @GET("properties/{propertyRefId}/annual-budget")
    Observable<List<AnnualBudgetDetail>> loadAnnualBudgetDetails(@Path("propertyRefId") long propertyRefId,
                                                                 @Query("startDate") String startDate, @Query("endDate") String endDate);

    /**
     * The period is a primitive int, so it is always sent, with 0 when the caller has not chosen
     * one.
     */
    @GET("properties/{propertyRefId}/income-expenditure")
    Observable<List<IncomeExpenditureDetail>> loadIncomeExpenditureDetails(@Path("propertyRefId") long propertyRefId,
                                                                           @Query("startDate") String startDate, @Query("endDate") String endDate,
                                                                           @Query("period") int period);

    /**
     * Takes only an end date, so the balance sheet is a snapshot at that date rather than a range.
     */
    @GET("properties/{propertyRefId}/balance-sheet")
    Observable<BalanceSheet> loadBalanceSheet(@Path("propertyRefId") long propertyRefId, @Query("endDate") String endDate);

    /**
     * The limit is an Integer: when it is null, Retrofit leaves the parameter out of the request.
     * LoadGeneralLedgerDetailsUseCase passes 5 only after latestOnly has been called.
     */
    @GET("properties/{propertyRefId}/general-ledger")
    Observable<List<GeneralLedgerDetail>> loadGeneralLedgerDetails(@Path("propertyRefId") long propertyRefId,
                                                                   @Query("startDate") String startDate, @Query("endDate") String endDate,
                                                                   @Query("period") int period, @Query("limit") Integer limit);

    /**
     * A null pending value leaves the filter out of the request; InvoiceListFragment passes null.
     */
    @GET("properties/{propertyRefId}/invoices")
    Observable<List<Invoice>> loadInvoices(@Path("propertyRefId") long propertyRefId, @Query("pending") Boolean pending);

    /**
     * Sends no body and returns the invoice in its new state, which InvoiceDetailsFragment binds
     * in place of the old one.
     */
    @POST("invoices/{id}/approve")
    Observable<Invoice> approveInvoice(@Path("id") long invoiceId);

    @FormUrlEncoded
    @POST("invoices/{id}/reject")
    Observable<Invoice> rejectInvoice(@Path("id") long invoiceId, @Field("reason") String reason);

    @GET("invoices/{id}/accounts")
    Observable<List<InvoiceAccount>> loadInvoiceAccounts(@Path("id") long invoiceId);

    @GET("invoices/{id}/documents")
    Observable<List<InvoiceDocument>> loadInvoiceDocuments(@Path("id") long invoiceId);

    @GET("invoices/{id}/comments")
    Observable<List<InvoiceComment>> loadInvoiceComments(@Path("id") long invoiceId);

    /**
     * The author name and the comment text are sent as two form fields.
     */
    @FormUrlEncoded
    @POST("invoices/{id}/comments")
    Observable<InvoiceComment> addInvoiceComment(@Path("id") long invoiceId, @Field("authorName") String authorName,
                                                 @Field("comment") String comment);
}
