/*
 * Turns ViewModelFactoryModule.provideViewModelFactory into a Factory whose arguments come from
 * two other providers rather than being passed in directly. The component passes its scoped
 * repository and session providers. As a result, every factory built here shares the same map and
 * Session, while the ViewModelFactory itself is new each time.
 */
package com.telrelin.idas_dispecer_android_client.dependancy.injection.module;

import com.telrelin.idas_dispecer_android_client.ViewModelFactory;
import com.telrelin.idas_dispecer_android_client.model.datamodel.Session;
import com.telrelin.idas_dispecer_android_client.mvvm.model.Repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelFactoryModule_ProvideViewModelFactoryFactory
    implements Factory<ViewModelFactory> {
  private final ViewModelFactoryModule module;

  /**
   * Read on every get rather than at construction, so the underlying map and session are only
   * created when a factory is first requested.
   */
  private final Provider<Map<Class, Repository>> repositoriesProvider;

  private final Provider<Session> sessionProvider;

  public ViewModelFactoryModule_ProvideViewModelFactoryFactory(
      ViewModelFactoryModule module,
      Provider<Map<Class, Repository>> repositoriesProvider,
      Provider<Session> sessionProvider) {
    this.module = module;
    this.repositoriesProvider = repositoriesProvider;
    this.sessionProvider = sessionProvider;
  }

  /**
   * Reads the map first, then the session, and calls the module with both. It throws
   * NullPointerException with the given message if the result is null. Nothing is cached here, so
   * each call returns a new factory.
   */
  @Override
  public ViewModelFactory get() {
    return Preconditions.checkNotNull(
        module.provideViewModelFactory(
            repositoriesProvider.get(), sessionProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ViewModelFactory> create(
      ViewModelFactoryModule module,
      Provider<Map<Class, Repository>> repositoriesProvider,
      Provider<Session> sessionProvider) {
    return new ViewModelFactoryModule_ProvideViewModelFactoryFactory(
        module, repositoriesProvider, sessionProvider);
  }
}
