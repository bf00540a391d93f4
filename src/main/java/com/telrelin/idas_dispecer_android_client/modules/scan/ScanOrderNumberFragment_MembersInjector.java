/*
 * Gives a ScanOrderNumberFragment its barcode receiver through the fragment's public setter,
 * fetching from the provider on each injectMembers call; create only wraps the provider and
 * fetches nothing.
 */
package com.telrelin.idas_dispecer_android_client.modules.scan;

import com.telrelin.idas_dispecer_android_client.barcode.receiver.BarcodeReceiver;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScanOrderNumberFragment_MembersInjector
    implements MembersInjector<ScanOrderNumberFragment> {
  /**
   * Held rather than resolved, so each injection gets whatever the provider returns at that time.
   */
  private final Provider<BarcodeReceiver> receiverProvider;

  public ScanOrderNumberFragment_MembersInjector(
      Provider<BarcodeReceiver> receiverProvider) {
    this.receiverProvider = receiverProvider;
  }

  public static MembersInjector<ScanOrderNumberFragment> create(
      Provider<BarcodeReceiver> receiverProvider) {
    return new ScanOrderNumberFragment_MembersInjector(receiverProvider);
  }

  @Override
  public void injectMembers(ScanOrderNumberFragment instance) {
    // A null fragment fails with a NullPointerException before the provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The receiver must be set before the fragment's onStart calls registerListener on it.
    instance.setReceiver(receiverProvider.get());
  }
}
