/*
 * Sends a scanned login code to the backend and hands the resulting user back through a model
 * callback, using the Retrofit instance and error factory set on the base Repository.
 */
package com.telrelin.idas_dispecer_android_client.model.repository;

import com.telrelin.idas_dispecer_android_client.api.facade.UsersFacade;
import com.telrelin.idas_dispecer_android_client.model.datamodel.User;
import com.telrelin.idas_dispecer_android_client.mvvm.model.ModelCallback;
import com.telrelin.idas_dispecer_android_client.mvvm.model.ModelErrorFactory;
import com.telrelin.idas_dispecer_android_client.mvvm.model.Repository;

import retrofit2.Retrofit;

public class UsersRepository extends Repository {
    public UsersRepository(Retrofit retrofit, ModelErrorFactory errorFactory) {
        setRetrofit(retrofit);
        setModelErrorFactory(errorFactory);
    }

    /**
     * Asynchronous: the code goes to authenticate, and the answer arrives on the callback.
     */
    public void login(String code, final ModelCallback<User> callback) {
        createFacade(UsersFacade.class)
                .authenticate(code).enqueue(generateCallback(callback));
    }
}
