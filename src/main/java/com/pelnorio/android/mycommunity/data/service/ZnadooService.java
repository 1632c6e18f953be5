package com.pelnorio.android.mycommunity.data.service;

import com.pelnorio.android.mycommunity.data.entity.BookingDetails;

import java.util.List;

import io.reactivex.Single;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The Znadoo stays of a unit and the actions on them.
 */
public interface ZnadooService {

    @GET("bookings")
    Single<List<BookingDetails>> getBookings(@Query("propertyId") long propertyRefId, @Query("unitId") String unitId);

    /**
     * The action is book, cancel, check-in or check-out; the booking carries the stay dates chosen.
     */
    @POST("bookings/{id}/{action}")
    Single<UpdateBookingPayload> updateBooking(@Path("id") long id, @Path("action") String action, @Body BookingDetails booking);

    /**
     * An unsuccessful update tells why in its errors.
     */
    class UpdateBookingPayload {
        private boolean successful;

        private List<String> errors;

        public boolean isSuccessful() {
            return successful;
        }

        public List<String> getErrors() {
            return errors;
        }
    }
}
