/*
 * Declares a Retrofit call that posts a password, sent as a query parameter, to users/authenticate
 * and returns the matching User.
 */
package com.telrelin.idas_dispecer_android_client.api.facade;

import com.telrelin.idas_dispecer_android_client.model.datamodel.User;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UsersFacade {

    @POST("users/authenticate")
    Call<User> authenticate(@Query("password") String password);
}
