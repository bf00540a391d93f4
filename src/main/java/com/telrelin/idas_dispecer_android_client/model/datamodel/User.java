package com.telrelin.idas_dispecer_android_client.model.datamodel;

/**
 * A worker, as the server sends it when a badge code logs in.
 */
public class User {
    /**
     * There is no setter, so the value comes only from how the object is built.
     */
    private int id;

    public int getId() {
        return id;
    }
}
