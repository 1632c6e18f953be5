package com.pelnorio.android.mycommunity.propertyCharges.service;

import com.pelnorio.android.mycommunity.data.entity.BasicUnitDetails;
import com.pelnorio.android.mycommunity.data.entity.Charge;

import java.util.List;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The backend calls of the charges screen: the unit's balance and a page of its charges in a period.
 */
public interface PropertyChargesService {

    @GET("unit-details")
    Single<BasicUnitDetails> getUnitDetails(@Query("property") long propertyRefId, @Query("unitNumber") String unitNumber,
                                            @Query("unitCode") String unitCode);

    @GET("charges")
    Single<List<Charge>> getCharges(@Query("property") long propertyRefId, @Query("from") long from, @Query("to") long to,
                                    @Query("page") int page);
}
