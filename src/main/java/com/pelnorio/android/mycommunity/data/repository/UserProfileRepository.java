package com.pelnorio.android.mycommunity.data.repository;

import com.pelnorio.android.mycommunity.core.framework.Resource;
import com.pelnorio.android.mycommunity.core.retrofit.ServiceFactory;
import com.pelnorio.android.mycommunity.data.entity.UserProfile;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Users' profiles from the backend; the last one loaded is served again unless forced.
 */
public class UserProfileRepository {

    public interface UserProfileService {
        @GET("users/{userId}/profile")
        Single<UserProfile> getUserProfile(@Path("userId") String userId);
    }

    private final UserProfileService service = ServiceFactory.create(UserProfileService.class);
    private UserProfile cached;

    public Single<Resource<UserProfile>> getUserProfile(String userId, boolean force) {
        if (!force && cached != null && userId.equals(cached.getUserId())) {
            return Single.just(Resource.success(cached));
        }
        return service.getUserProfile(userId).map(profile -> {
            cached = profile;
            return Resource.success(profile);
        });
    }
}
