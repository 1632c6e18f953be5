package com.pelnorio.android.mycommunity.meetings;

import com.pelnorio.android.mycommunity.data.entity.Meeting;

import java.util.List;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The backend call of the meetings screen: the property's meetings.
 */
public interface MeetingService {

    @GET("properties/{propertyRefId}/meetings")
    Single<List<Meeting>> getMeetings(@Path("propertyRefId") long propertyRefId);
}
