/*
 * Supplies to the graph the single Session given at construction.
 */
package com.telrelin.idas_dispecer_android_client.dependancy.injection.module;

import com.telrelin.idas_dispecer_android_client.model.datamodel.Session;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class SessionModule {

    /**
     * Held as passed; a null here only fails when the session is first requested.
     */
    private Session session;

    public SessionModule(Session session) {
        this.session = session;
    }

    @Provides
    @Singleton
    public Session provideSession() {
        return session;
    }
}
