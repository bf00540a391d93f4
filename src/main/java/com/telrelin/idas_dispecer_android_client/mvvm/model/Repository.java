package com.telrelin.idas_dispecer_android_client.mvvm.model;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Base of the repositories: makes the Retrofit facades of the server's endpoints and turns their
 * responses into a result or a ModelError for a ModelCallback.
 */
public abstract class Repository {
    /**
     * Replaced when the server address changes. createFacade uses whichever instance is current.
     */
    private Retrofit retrofit;
    private ModelErrorFactory modelErrorFactory;

    /**
     * Later requests go to the server of the given Retrofit instance.
     */
    public void setRetrofit(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public void setModelErrorFactory(ModelErrorFactory modelErrorFactory) {
        this.modelErrorFactory = modelErrorFactory;
    }

    /**
     * A facade stays bound to the Retrofit that made it. A facade kept from before setRetrofit
     * still calls the old server.
     */
    protected <F> F createFacade(Class<F> facadeClass) {
        return retrofit.create(facadeClass);
    }

    /**
     * A successful response gives its body to onResult; an HTTP error status or a failed request
     * gives onError the ModelError that the factory makes of it.
     */
    protected <T> Callback<T> generateCallback(final ModelCallback<T> callback) {
        return new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // isSuccessful means a 2xx status. The body may still be null, as with 204.
                if (response.isSuccessful()) {
                    callback.onResult(response.body());
                } else {
                    // Needs the error factory to be set before any response arrives.
                    callback.onError(modelErrorFactory.create(response));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable throwable) {
                callback.onError(modelErrorFactory.create(throwable));
            }
        };
    }

    /**
     * For a request whose response has no body to read: success gives onResult null.
     */
    protected Callback<ResponseBody> generateVoidCallback(final ModelCallback<Void> callback) {
        // Wraps generateCallback, so errors follow the same rules and only the result is dropped.
        return generateCallback(new ModelCallback<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                callback.onResult(null);
            }

            @Override
            public void onError(ModelError error) {
                callback.onError(error);
            }
        });
    }
}
