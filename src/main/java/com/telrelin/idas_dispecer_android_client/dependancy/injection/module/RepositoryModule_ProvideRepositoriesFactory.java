/*
 * Wraps RepositoryModule.provideRepositories as a Factory so the component can scope it and hand
 * it to the view model factory provider.
 */
package com.telrelin.idas_dispecer_android_client.dependancy.injection.module;

import com.telrelin.idas_dispecer_android_client.mvvm.model.Repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

public final class RepositoryModule_ProvideRepositoriesFactory
    implements Factory<Map<Class, Repository>> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideRepositoriesFactory(RepositoryModule module) {
    this.module = module;
  }

  /**
   * Returns the module's map on every call and throws NullPointerException if the module holds a
   * null map. Under the component's scoped wrapper this runs only once.
   */
  @Override
  public Map<Class, Repository> get() {
    return Preconditions.checkNotNull(
        module.provideRepositories(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Map<Class, Repository>> create(RepositoryModule module) {
    return new RepositoryModule_ProvideRepositoriesFactory(module);
  }
}
