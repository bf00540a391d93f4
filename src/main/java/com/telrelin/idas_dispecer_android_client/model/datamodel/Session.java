package com.telrelin.idas_dispecer_android_client.model.datamodel;

/**
 * The app's one session: the user who logged in.
 */
public class Session {
    /**
     * Null until setUser is called. Readers must allow for that.
     */
    private User user;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
