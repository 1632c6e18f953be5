/*
 * getUserProfile checks a single cached profile before calling the service. The cache is replaced
 * only when a fetch succeeds, inside the map, so a failed fetch leaves the previous profile in
 * place. The interface also declares a profile update sent as a field map and a language list
 * request.
 */
package com.pelnorio.android.mycommunity.data.repository;

import com.pelnorio.android.mycommunity.core.framework.Resource;
import com.pelnorio.android.mycommunity.core.retrofit.ServiceFactory;
import com.pelnorio.android.mycommunity.data.entity.Language;
import com.pelnorio.android.mycommunity.data.entity.UserProfile;

import java.util.List;
import java.util.Map;

import io.reactivex.Single;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Users' profiles from the backend, and the languages a user may choose; the last profile loaded is
 * served again unless forced.
 */
public class UserProfileRepository {

    public interface UserProfileService {
        @GET("users/{userId}/profile")
        Single<UserProfile> getUserProfile(@Path("userId") String userId);

        @PUT("users/{userId}/profile")
        Single<UserProfile> updateUserProfile(@Path("userId") String userId, @Body Map<String, Object> fields);

        @GET("languages")
        Single<List<Language>> getLanguages();
    }

    private final UserProfileService service = ServiceFactory.create(UserProfileService.class);
    private UserProfile cached;

    public Single<Resource<UserProfile>> getUserProfile(String userId, boolean force) {
        // A cache hit needs force to be false, a cached profile, and an equal user id. Once a
        // profile is cached, userId must not be null, since equals is called on it.
        if (!force && cached != null && userId.equals(cached.getUserId())) {
            return Single.just(Resource.success(cached));
        }
        return service.getUserProfile(userId).map(profile -> {
            cached = profile;
            return Resource.success(profile);
        });
    }
}
