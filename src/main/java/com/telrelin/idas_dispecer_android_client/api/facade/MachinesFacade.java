/*
 * Declares a Retrofit call that fetches one machine by its integer id with GET machines/{id}.
 */
package com.telrelin.idas_dispecer_android_client.api.facade;

import com.telrelin.idas_dispecer_android_client.model.datamodel.Machine;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface MachinesFacade {

    @GET("machines/{id}")
    Call<Machine> get(@Path("id") int id);
}
