/*
 * Exposes the application's barcode receiver to the graph by reading it from the
 * IdasDispecerApplication passed in at construction.
 */
package com.telrelin.idas_dispecer_android_client.dependancy.injection.module;

import com.telrelin.idas_dispecer_android_client.IdasDispecerApplication;
import com.telrelin.idas_dispecer_android_client.barcode.receiver.BarcodeReceiver;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {

    private IdasDispecerApplication application;

    public AppModule(IdasDispecerApplication application) {
        this.application = application;
    }

    /**
     * Reached once per component through the scoped provider. A null from getBarcodeReceiver makes
     * the factory throw.
     */
    @Provides
    @Singleton
    public BarcodeReceiver provideBarcodeReceiver() {
        return application.getBarcodeReceiver();
    }
}
