package com.telrelin.idas_dispecer_android_client.mvvm.model;

/**
 * A failed request; its message says what failed.
 */
public class ModelError extends Throwable {
    /**
     * ModelErrorFactory picks UNAUTHORIZED, NOT_FOUND or SERVER_ERROR from an HTTP status, and
     * NETWORK_ERROR for a failed request.
     */
    public enum ErrorCodes {
        /** HTTP 401: the server does not know the credentials. */
        UNAUTHORIZED,
        /** HTTP 404: the server has no such item. */
        NOT_FOUND,
        /** Any other HTTP error status. */
        SERVER_ERROR,
        /** No response: the server could not be reached, or its answer could not be read. */
        NETWORK_ERROR
    }

    private final ErrorCodes errorCode;

    /**
     * cause is null for an HTTP error status.
     */
    public ModelError(ErrorCodes errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public ErrorCodes getErrorCode() {
        return errorCode;
    }
}
