/*
 * Holds a caller-supplied repository map keyed by class, and offers the graph both the whole map
 * and its UsersRepository entry.
 */
package com.telrelin.idas_dispecer_android_client.dependancy.injection.module;

import com.telrelin.idas_dispecer_android_client.model.repository.UsersRepository;
import com.telrelin.idas_dispecer_android_client.mvvm.model.Repository;

import dagger.Module;
import dagger.Provides;

import java.util.Map;

import javax.inject.Singleton;

@Module
public class RepositoryModule {

    /**
     * Stored as passed, not copied, so later changes the caller makes to the map remain visible
     * through provideRepositories.
     */
    private Map<Class, Repository> repositories;

    public RepositoryModule(Map<Class, Repository> repositories) {
        this.repositories = repositories;
    }

    @Provides
    @Singleton
    public Map<Class, Repository> provideRepositories() {
        return repositories;
    }

    @Provides
    @Singleton
    public UsersRepository provideUsersRepository() {
        // Looks up the entry under UsersRepository.class and casts it. A missing key gives null,
        // and an entry of another type throws ClassCastException.
        return (UsersRepository) repositories.get(UsersRepository.class);
    }
}
