package com.pelnorio.android.mycommunity.managerDetails.service;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ManagerService {

    @GET("managers/{managerId}")
    Single<Manager> getManager(@Path("managerId") long managerId);

    /**
     * The manager of a property and how to reach them.
     */
    class Manager {
        public String name;
        public String email;
        public String phone;
    }
}
