/*
 * Builds a ViewModelFactory from the repository map and Session that RepositoryModule and
 * SessionModule provide.
 */
package com.telrelin.idas_dispecer_android_client.dependancy.injection.module;

import com.telrelin.idas_dispecer_android_client.ViewModelFactory;
import com.telrelin.idas_dispecer_android_client.model.datamodel.Session;
import com.telrelin.idas_dispecer_android_client.mvvm.model.Repository;

import dagger.Module;
import dagger.Provides;

import java.util.Map;

@Module(includes = {RepositoryModule.class, SessionModule.class})
public class ViewModelFactoryModule {

    // Not marked @Singleton, so each call builds a fresh factory. The constructor takes the
    // session first and the map second, the reverse of this method's parameter order.
    @Provides
    public ViewModelFactory provideViewModelFactory(Map<Class, Repository> repositories, Session session) {
        return new ViewModelFactory(session, repositories);
    }
}
