/*
 * Wraps RepositoryModule.provideUsersRepository as a Factory that yields the UsersRepository entry
 * of the module's map.
 */
package com.telrelin.idas_dispecer_android_client.dependancy.injection.module;

import com.telrelin.idas_dispecer_android_client.model.repository.UsersRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideUsersRepositoryFactory
    implements Factory<UsersRepository> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideUsersRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  /**
   * A map without a UsersRepository.class key makes the module return null, which becomes a
   * NullPointerException here rather than a null value. Nothing is cached in this class.
   */
  @Override
  public UsersRepository get() {
    return Preconditions.checkNotNull(
        module.provideUsersRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UsersRepository> create(RepositoryModule module) {
    return new RepositoryModule_ProvideUsersRepositoryFactory(module);
  }
}
