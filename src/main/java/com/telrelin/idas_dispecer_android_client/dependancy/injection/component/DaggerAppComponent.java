/*
 * Implements the component by wiring its providers together once, at construction, and then
 * passing each inject call to a members injector built from them. Builder collects the module
 * instances, requires the three modules that have no default, and creates a ViewModelFactoryModule
 * when none is given. initialize wraps the barcode receiver, repository map and session bindings
 * in scoped providers so each yields one shared instance. It then builds the view model factory
 * provider on the map and session providers, and the injectors on the receiver and factory
 * providers. The providers and injectors are assigned only in initialize.
 */
package com.telrelin.idas_dispecer_android_client.dependancy.injection.component;

import com.telrelin.idas_dispecer_android_client.ViewModelFactory;
import com.telrelin.idas_dispecer_android_client.barcode.receiver.BarcodeReceiver;
import com.telrelin.idas_dispecer_android_client.dependancy.injection.module.AppModule;
import com.telrelin.idas_dispecer_android_client.dependancy.injection.module.AppModule_ProvideBarcodeReceiverFactory;
import com.telrelin.idas_dispecer_android_client.dependancy.injection.module.RepositoryModule;
import com.telrelin.idas_dispecer_android_client.dependancy.injection.module.RepositoryModule_ProvideRepositoriesFactory;
import com.telrelin.idas_dispecer_android_client.dependancy.injection.module.SessionModule;
import com.telrelin.idas_dispecer_android_client.dependancy.injection.module.SessionModule_ProvideSessionFactory;
import com.telrelin.idas_dispecer_android_client.dependancy.injection.module.ViewModelFactoryModule;
import com.telrelin.idas_dispecer_android_client.dependancy.injection.module.ViewModelFactoryModule_ProvideViewModelFactoryFactory;
import com.telrelin.idas_dispecer_android_client.model.datamodel.Session;
import com.telrelin.idas_dispecer_android_client.modules.login.LoginActivity;
import com.telrelin.idas_dispecer_android_client.modules.login.LoginActivity_MembersInjector;
import com.telrelin.idas_dispecer_android_client.modules.scan.ScanActivity;
import com.telrelin.idas_dispecer_android_client.modules.scan.ScanActivity_MembersInjector;
import com.telrelin.idas_dispecer_android_client.modules.scan.ScanMachineNumberFragment;
import com.telrelin.idas_dispecer_android_client.modules.scan.ScanMachineNumberFragment_MembersInjector;
import com.telrelin.idas_dispecer_android_client.modules.scan.ScanOrderNumberFragment;
import com.telrelin.idas_dispecer_android_client.modules.scan.ScanOrderNumberFragment_MembersInjector;
import com.telrelin.idas_dispecer_android_client.modules.scan.ScanPalletCodeFragment;
import com.telrelin.idas_dispecer_android_client.modules.scan.ScanPalletCodeFragment_MembersInjector;
import com.telrelin.idas_dispecer_android_client.mvvm.model.Repository;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import java.util.Map;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Scoped: the first get calls AppModule.provideBarcodeReceiver, and every later get returns that
   * same receiver.
   */
  private Provider<BarcodeReceiver> provideBarcodeReceiverProvider;
  /**
   * Scoped wrapper around the module's map, read by the view model factory provider.
   */
  private Provider<Map<Class, Repository>> provideRepositoriesProvider;
  private Provider<Session> provideSessionProvider;
  /**
   * Not scoped: each get builds a new ViewModelFactory, but the map and session inside it come
   * from the shared scoped providers.
   */
  private Provider<ViewModelFactory> provideViewModelFactoryProvider;
  private MembersInjector<LoginActivity> loginActivityMembersInjector;
  private MembersInjector<ScanActivity> scanActivityMembersInjector;
  private MembersInjector<ScanOrderNumberFragment> scanOrderNumberFragmentMembersInjector;
  private MembersInjector<ScanMachineNumberFragment> scanMachineNumberFragmentMembersInjector;
  private MembersInjector<ScanPalletCodeFragment> scanPalletCodeFragmentMembersInjector;

  /**
   * Private so that instances come only through Builder.build, which has already checked the
   * required modules.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. The view model factory provider takes provideRepositoriesProvider and
   * provideSessionProvider, and the injectors take the receiver and factory providers. Each field
   * must be assigned before the line that passes it on; otherwise a null provider would be
   * captured.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.provideBarcodeReceiverProvider =
        ScopedProvider.create(AppModule_ProvideBarcodeReceiverFactory.create(builder.appModule));
    this.provideRepositoriesProvider =
        ScopedProvider.create(
            RepositoryModule_ProvideRepositoriesFactory.create(builder.repositoryModule));
    this.provideSessionProvider =
        ScopedProvider.create(SessionModule_ProvideSessionFactory.create(builder.sessionModule));
    this.provideViewModelFactoryProvider =
        ViewModelFactoryModule_ProvideViewModelFactoryFactory.create(
            builder.viewModelFactoryModule,
            provideRepositoriesProvider,
            provideSessionProvider);
    // LoginActivity receives both the barcode receiver and a view model factory. ScanActivity
    // receives only the factory, and the three scan fragments only the receiver.
    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(
            provideBarcodeReceiverProvider, provideViewModelFactoryProvider);
    this.scanActivityMembersInjector =
        ScanActivity_MembersInjector.create(provideViewModelFactoryProvider);
    this.scanOrderNumberFragmentMembersInjector =
        ScanOrderNumberFragment_MembersInjector.create(provideBarcodeReceiverProvider);
    this.scanMachineNumberFragmentMembersInjector =
        ScanMachineNumberFragment_MembersInjector.create(provideBarcodeReceiverProvider);
    this.scanPalletCodeFragmentMembersInjector =
        ScanPalletCodeFragment_MembersInjector.create(provideBarcodeReceiverProvider);
  }

  /**
   * Each inject delegates to the injector made once in initialize, so no wiring is rebuilt per
   * call.
   */
  @Override
  public void inject(LoginActivity activity) {
    loginActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ScanActivity activity) {
    scanActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ScanOrderNumberFragment fragment) {
    scanOrderNumberFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ScanMachineNumberFragment fragment) {
    scanMachineNumberFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ScanPalletCodeFragment fragment) {
    scanPalletCodeFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private AppModule appModule;
    private RepositoryModule repositoryModule;
    private SessionModule sessionModule;
    private ViewModelFactoryModule viewModelFactoryModule;

    private Builder() {}

    /**
     * Fails fast with IllegalStateException naming the first missing module, checked in the order
     * AppModule, RepositoryModule, SessionModule. For example, if both the repository and session
     * modules are unset, only RepositoryModule is reported.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (repositoryModule == null) {
        throw new IllegalStateException(RepositoryModule.class.getCanonicalName() + " must be set");
      }
      if (sessionModule == null) {
        throw new IllegalStateException(SessionModule.class.getCanonicalName() + " must be set");
      }
      // ViewModelFactoryModule has a no-argument constructor and no fields, so a default instance
      // stands in when the caller omits it.
      if (viewModelFactoryModule == null) {
        this.viewModelFactoryModule = new ViewModelFactoryModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * The setters reject null at once through Preconditions.checkNotNull, so build's null checks
     * only catch modules that were never set. Calling a setter again replaces the earlier value.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder repositoryModule(RepositoryModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    public Builder sessionModule(SessionModule sessionModule) {
      this.sessionModule = Preconditions.checkNotNull(sessionModule);
      return this;
    }

    public Builder viewModelFactoryModule(ViewModelFactoryModule viewModelFactoryModule) {
      this.viewModelFactoryModule = Preconditions.checkNotNull(viewModelFactoryModule);
      return this;
    }
  }
}
