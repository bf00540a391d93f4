/*
 * Fetches a single machine from the backend for the view models, through a Retrofit facade built
 * by the inherited Repository helpers.
 */
package com.telrelin.idas_dispecer_android_client.model.repository;

import com.telrelin.idas_dispecer_android_client.api.facade.MachinesFacade;
import com.telrelin.idas_dispecer_android_client.model.datamodel.Machine;
import com.telrelin.idas_dispecer_android_client.mvvm.model.ModelCallback;
import com.telrelin.idas_dispecer_android_client.mvvm.model.ModelErrorFactory;
import com.telrelin.idas_dispecer_android_client.mvvm.model.Repository;

import retrofit2.Retrofit;

public class MachinesRepository extends Repository {
    public MachinesRepository(Retrofit retrofit, ModelErrorFactory errorFactory) {
        setRetrofit(retrofit);
        setModelErrorFactory(errorFactory);
    }

    /**
     * Returns at once, because enqueue runs the request asynchronously; the adapted callback
     * reports the Machine or a ModelError later.
     */
    public void get(int id, final ModelCallback<Machine> callback) {
        createFacade(MachinesFacade.class)
                .get(id).enqueue(generateCallback(callback));
    }
}
