/*
 * Wraps SessionModule.provideSession as a Factory that the component scopes and feeds to the view
 * model factory provider.
 */
package com.telrelin.idas_dispecer_android_client.dependancy.injection.module;

import com.telrelin.idas_dispecer_android_client.model.datamodel.Session;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionModule_ProvideSessionFactory implements Factory<Session> {
  private final SessionModule module;

  public SessionModule_ProvideSessionFactory(SessionModule module) {
    this.module = module;
  }

  /**
   * Rejects a null session with NullPointerException on every call. Sharing one Session comes from
   * the component's scoped wrapper, not from this class.
   */
  @Override
  public Session get() {
    return Preconditions.checkNotNull(
        module.provideSession(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Session> create(SessionModule module) {
    return new SessionModule_ProvideSessionFactory(module);
  }
}
