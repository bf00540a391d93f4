/*
 * Declares the app's dependency graph. The four listed modules supply the objects, and each inject
 * method fills the injectable fields of one login or scan screen. The component carries
 * @Singleton, so module bindings marked @Singleton are created once per component instance and
 * shared across every screen it injects.
 */
package com.telrelin.idas_dispecer_android_client.dependancy.injection.component;

import com.telrelin.idas_dispecer_android_client.dependancy.injection.module.AppModule;
import com.telrelin.idas_dispecer_android_client.dependancy.injection.module.RepositoryModule;
import com.telrelin.idas_dispecer_android_client.dependancy.injection.module.SessionModule;
import com.telrelin.idas_dispecer_android_client.dependancy.injection.module.ViewModelFactoryModule;
import com.telrelin.idas_dispecer_android_client.modules.login.LoginActivity;
import com.telrelin.idas_dispecer_android_client.modules.scan.ScanActivity;
import com.telrelin.idas_dispecer_android_client.modules.scan.ScanMachineNumberFragment;
import com.telrelin.idas_dispecer_android_client.modules.scan.ScanOrderNumberFragment;
import com.telrelin.idas_dispecer_android_client.modules.scan.ScanPalletCodeFragment;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, RepositoryModule.class, SessionModule.class, ViewModelFactoryModule.class})
public interface AppComponent {

    // Each method fills fields on an instance that already exists. It does not create the activity
    // or fragment.
    void inject(LoginActivity activity);
    void inject(ScanActivity activity);
    void inject(ScanOrderNumberFragment fragment);
    void inject(ScanMachineNumberFragment fragment);
    void inject(ScanPalletCodeFragment fragment);
}
