/*
 * Adapts AppModule.provideBarcodeReceiver to the Factory interface so the component can wrap it in
 * a scoped provider.
 */
package com.telrelin.idas_dispecer_android_client.dependancy.injection.module;

import com.telrelin.idas_dispecer_android_client.barcode.receiver.BarcodeReceiver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideBarcodeReceiverFactory implements Factory<BarcodeReceiver> {
  private final AppModule module;

  public AppModule_ProvideBarcodeReceiverFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Each call asks the module again and throws NullPointerException with the given message if the
   * module returns null. Caching happens only in the scoped wrapper the component adds.
   */
  @Override
  public BarcodeReceiver get() {
    return Preconditions.checkNotNull(
        module.provideBarcodeReceiver(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BarcodeReceiver> create(AppModule module) {
    return new AppModule_ProvideBarcodeReceiverFactory(module);
  }
}
