/*
 * Declares the Retrofit endpoints that the insurance view models use, each returning an RxJava
 * Single or Completable that callers subscribe to on the io scheduler. List calls filter by a
 * query parameter, while single records are addressed by path. Claims and comments are posted as
 * plain maps serialized as the request body. Attachments go one multipart part per call, and the
 * returned file metadata is what the wizard later puts into the claim body.
 */
package com.pelnorio.android.mycommunity.insurance.service;

import com.pelnorio.android.mycommunity.data.entity.CommunityAttachment;
import com.pelnorio.android.mycommunity.data.entity.Insurance;
import com.pelnorio.android.mycommunity.data.entity.InsuranceClaim;
import com.pelnorio.android.mycommunity.data.entity.InsuranceClaimComment;
import com.pelnorio.android.mycommunity.data.plazaBeans.FileMetaDataBean;
import com.pelnorio.android.mycommunity.data.plazaBeans.InsuranceClaimUnit;

import java.util.List;
import java.util.Map;

import io.reactivex.Completable;
import io.reactivex.Single;
import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The backend calls of the insurance screens: a property's policies, their claims and the claims' comments and documents;
 * a claim raised on a policy's unit with its attachments uploaded first.
 */
public interface InsuranceService {

    /**
     * Callers pass the session property's reference id, which is sent as the propertyId query
     * parameter.
     */
    @GET("insurances")
    Single<List<Insurance>> getInsurances(@Query("propertyId") long propertyRefId);

    @GET("insurances/{id}")
    Single<Insurance> getInsurance(@Path("id") long id);

    @GET("insurance-claims")
    Single<List<InsuranceClaim>> getClaims(@Query("policyNumber") String policyNumber);

    /**
     * The map is serialized as-is. The wizard fills policyNumber, unit, emergency, calloutType,
     * description and attachments.
     */
    @POST("insurance-claims")
    Single<InsuranceClaim> raiseClaim(@Body Map<String, Object> claim);

    @GET("insurance-units")
    Single<List<InsuranceClaimUnit>> getUnits(@Query("policyNumber") String policyNumber);

    @Multipart
    @POST("insurance-claim-files")
    Single<FileMetaDataBean> uploadAttachment(@Part MultipartBody.Part file);

    /**
     * Claims are addressed by their reference number here, while policies use a numeric id.
     */
    @GET("insurance-claims/{referenceNumber}")
    Single<InsuranceClaim> getClaim(@Path("referenceNumber") String referenceNumber);

    @GET("insurance-claims/{referenceNumber}/comments")
    Single<List<InsuranceClaimComment>> getComments(@Path("referenceNumber") String referenceNumber);

    @GET("insurance-claims/{referenceNumber}/documents")
    Single<List<CommunityAttachment>> getDocuments(@Path("referenceNumber") String referenceNumber);

    /**
     * Completable: success carries no body, so the caller reloads the comments to see the new one.
     */
    @POST("insurance-claims/{referenceNumber}/comments")
    Completable addComment(@Path("referenceNumber") String referenceNumber, @Body Map<String, String> comment);
}
