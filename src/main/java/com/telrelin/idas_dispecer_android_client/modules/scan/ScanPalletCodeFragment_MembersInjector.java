/*
 * Injects the fragment's BarcodeReceiver by calling its @Inject setter with a value taken from a
 * Provider each time injectMembers runs.
 */
package com.telrelin.idas_dispecer_android_client.modules.scan;

import com.telrelin.idas_dispecer_android_client.barcode.receiver.BarcodeReceiver;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScanPalletCodeFragment_MembersInjector
  implements MembersInjector<ScanPalletCodeFragment> {
  private final Provider<BarcodeReceiver> receiverProvider;

  public ScanPalletCodeFragment_MembersInjector(Provider<BarcodeReceiver> receiverProvider) {
    this.receiverProvider = receiverProvider;
  }

  public static MembersInjector<ScanPalletCodeFragment> create(
      Provider<BarcodeReceiver> receiverProvider) {
    return new ScanPalletCodeFragment_MembersInjector(receiverProvider);
  }

  @Override
  public void injectMembers(ScanPalletCodeFragment instance) {
    if (instance == null) {
      // A null target fails right away with NullPointerException and no provider lookup happens.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider's get is called on every injection, so its binding decides whether fragments
    // share one receiver.
    instance.setReceiver(receiverProvider.get());
  }
}
