/*
 * Declares Retrofit calls for working orders: finding one by its number with GET, and posting a
 * machine number, pallet code and user id to the order with a given id.
 */
package com.telrelin.idas_dispecer_android_client.api.facade;

import com.telrelin.idas_dispecer_android_client.model.datamodel.WorkingOrder;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface WorkingOrdersFacade {

    /**
     * Returns the raw ResponseBody, so callers get no parsed model back from this call.
     */
    @POST("workingOrders/{id}")
    Call<ResponseBody> setMachine(@Path("id") int id, @Query("machineNumber") int machineNumber, @Query("palletCode") String palletCode, @Query("userId") int userId);

    @GET("workingOrders")
    Call<WorkingOrder> findByNumber(@Query("number") int number);
}
