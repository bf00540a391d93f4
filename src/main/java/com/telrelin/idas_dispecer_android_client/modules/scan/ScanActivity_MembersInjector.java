/*
 * Dagger injector for ScanActivity. Each injectMembers call takes a ViewModelFactory from the
 * provider and passes it to the activity's setter, so whether activities share one factory depends
 * only on that provider.
 */
package com.telrelin.idas_dispecer_android_client.modules.scan;

import com.telrelin.idas_dispecer_android_client.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScanActivity_MembersInjector implements MembersInjector<ScanActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ScanActivity_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ScanActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ScanActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ScanActivity instance) {
    // A null target fails at once with its own message, before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.setViewModelFactory(viewModelFactoryProvider.get());
  }
}
