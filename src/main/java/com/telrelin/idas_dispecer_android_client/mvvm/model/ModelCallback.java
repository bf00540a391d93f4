/*
 * Callback for an asynchronous model request, with separate paths for a result and a ModelError.
 */
package com.telrelin.idas_dispecer_android_client.mvvm.model;

public interface ModelCallback<T> {

    void onResult(T result);

    void onError(ModelError error);
}
