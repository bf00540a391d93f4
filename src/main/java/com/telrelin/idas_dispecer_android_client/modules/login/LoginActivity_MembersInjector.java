/*
 * Sets a LoginActivity's barcode receiver and view model factory from their providers through the
 * activity's public setters. create only wraps the two providers; nothing is fetched until
 * injectMembers runs, and each call asks the providers again.
 */
package com.telrelin.idas_dispecer_android_client.modules.login;

import com.telrelin.idas_dispecer_android_client.ViewModelFactory;
import com.telrelin.idas_dispecer_android_client.barcode.receiver.BarcodeReceiver;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector
    implements MembersInjector<LoginActivity> {
  private final Provider<BarcodeReceiver> barcodeReceiverProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public LoginActivity_MembersInjector(
      Provider<BarcodeReceiver> barcodeReceiverProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.barcodeReceiverProvider = barcodeReceiverProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<BarcodeReceiver> barcodeReceiverProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new LoginActivity_MembersInjector(
        barcodeReceiverProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // A null target fails fast with a NullPointerException instead of reaching the setters.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The receiver must be set before LoginActivity.injectData registers with it, which happens
    // right after injection.
    instance.setBarcodeReceiver(barcodeReceiverProvider.get());
    instance.setViewModelFactory(viewModelFactoryProvider.get());
  }
}
