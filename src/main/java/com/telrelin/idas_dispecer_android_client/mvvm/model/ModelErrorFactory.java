/*
 * Turns HTTP failures into error codes. Status 401 and 404 each get their own code, and every
 * other status becomes SERVER_ERROR. A thrown failure always becomes NETWORK_ERROR and keeps the
 * throwable as its cause.
 */
package com.telrelin.idas_dispecer_android_client.mvvm.model;

import retrofit2.Response;

/**
 * Makes the ModelError of a response with an error status, or of a request that failed.
 */
public class ModelErrorFactory {

    public ModelError create(Response<?> response) {
        ModelError.ErrorCodes errorCode;
        switch (response.code()) {
            case 401:
                errorCode = ModelError.ErrorCodes.UNAUTHORIZED;
                break;
            case 404:
                errorCode = ModelError.ErrorCodes.NOT_FOUND;
                break;
            default:
                errorCode = ModelError.ErrorCodes.SERVER_ERROR;
        }
        // For example, a 404 with reason "Not Found" gives NOT_FOUND with the message "HTTP 404
        // Not Found" and no cause.
        return new ModelError(errorCode, "HTTP " + response.code() + " " + response.message(), null);
    }

    public ModelError create(Throwable throwable) {
        // The message is the throwable's own and may be null.
        return new ModelError(ModelError.ErrorCodes.NETWORK_ERROR, throwable.getMessage(), throwable);
    }
}
