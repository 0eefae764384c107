/*
 * Wires the SDK's object graph: Builder collects three modules, build() fills in defaults, and
 * initialize() chains provider factories so that DataManager depends on the Application and
 * NetworkDataManager, which in turn depends on ApiService, WedoApiService and the version name.
 * The SdkBus, network, NetworkDataManager and DataManager providers are each wrapped through c_2.a
 * before use, while Application and Context are read straight from the stored AppModule on every
 * call. A component can only be obtained through builder().build().
 */
package com.lantelio.base.di;

import android.app.Application;
import android.content.Context;

import com.lantelio.base.SdkBus;
import com.lantelio.base.SdkBus_SdkModule_SdkBusFactory;
import com.lantelio.base.data.DataManager;
import com.lantelio.base.data.DataManagerImpl_Factory;
import com.lantelio.base.data.NetworkDataManager;
import com.lantelio.base.data.NetworkDataManagerImpl_Factory;
import com.lantelio.base.data.NetworkDataManager_NetworkDataManagerModule_ApiServiceFactory;
import com.lantelio.base.data.NetworkDataManager_NetworkDataManagerModule_VersionNameFactory;
import com.lantelio.base.data.NetworkDataManager_NetworkDataManagerModule_WedoApiServiceFactory;
import com.lantelio.vikycapi.api.ApiService;
import com.lantelio.vikycapi.wedoapi.WedoApiService;

import dagger.internal.Preconditions;
import dagger.internal.c_2;

import javax.inject.Provider;

public final class DaggerSdkComponent implements SdkComponent {
  private Provider<SdkBus> sdkBusProvider;

  private AppModule_AppFactory appProvider;

  private Provider<ApiService> apiServiceProvider;

  private Provider<WedoApiService> wedoApiServiceProvider;

  private Provider<String> versionNameProvider;

  private NetworkDataManagerImpl_Factory networkDataManagerImplProvider;

  private Provider<NetworkDataManager> ndmProvider;

  private DataManagerImpl_Factory dataManagerImplProvider;

  private Provider<DataManager> dmProvider;

  private AppModule appModule;

  /**
   * Private so construction goes through Builder.build(), which ensures every module field is
   * non-null before initialize runs.
   */
  private DaggerSdkComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is built from ones assigned above it, so
   * networkDataManagerImplProvider must follow the three network providers and
   * dataManagerImplProvider must follow appProvider and ndmProvider; reordering would hand
   * still-null fields to those factories.
   */
  private void initialize(final Builder builder) {
    this.sdkBusProvider = c_2.a(SdkBus_SdkModule_SdkBusFactory.create(builder.sdkModule));
    this.appProvider = AppModule_AppFactory.create(builder.appModule);
    this.apiServiceProvider =
        c_2.a(
            NetworkDataManager_NetworkDataManagerModule_ApiServiceFactory.create(
                builder.networkDataManagerModule));
    this.wedoApiServiceProvider =
        c_2.a(
            NetworkDataManager_NetworkDataManagerModule_WedoApiServiceFactory.create(
                builder.networkDataManagerModule));
    this.versionNameProvider =
        c_2.a(
            NetworkDataManager_NetworkDataManagerModule_VersionNameFactory.create(
                builder.networkDataManagerModule));
    this.networkDataManagerImplProvider =
        NetworkDataManagerImpl_Factory.create(
            apiServiceProvider, wedoApiServiceProvider, versionNameProvider);
    this.ndmProvider = c_2.a(networkDataManagerImplProvider);
    this.dataManagerImplProvider = DataManagerImpl_Factory.create(appProvider, ndmProvider);
    this.dmProvider = c_2.a(dataManagerImplProvider);
    // Kept for appCtx() and application(), which bypass the provider fields and call the module
    // proxies directly.
    this.appModule = builder.appModule;
  }

  @Override
  public final SdkBus sdkBus() {
    return sdkBusProvider.get();
  }

  @Override
  public final DataManager dm() {
    return dmProvider.get();
  }

  @Override
  public final Context appCtx() {
    return AppModule_CtxFactory.proxyCtx(appModule);
  }

  @Override
  public final Application application() {
    return AppModule_AppFactory.proxyApp(appModule);
  }

  public static final class Builder {
    private AppModule appModule;

    private SdkBus.SdkModule sdkModule;

    private NetworkDataManager.NetworkDataManagerModule networkDataManagerModule;

    private Builder() {}

    /**
     * sdkModule and networkDataManagerModule fall back to fresh default instances, but appModule
     * has no default because it needs an Application, so omitting it throws IllegalStateException.
     */
    public final SdkComponent build() {
      if (sdkModule == null) {
        this.sdkModule = new SdkBus.SdkModule();
      }
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (networkDataManagerModule == null) {
        this.networkDataManagerModule = new NetworkDataManager.NetworkDataManagerModule();
      }
      return new DaggerSdkComponent(this);
    }

    /**
     * Rejects null immediately via Preconditions.checkNotNull, so a null module fails here with a
     * NullPointerException rather than at build().
     */
    public final Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public final Builder sdkModule(SdkBus.SdkModule sdkModule) {
      this.sdkModule = Preconditions.checkNotNull(sdkModule);
      return this;
    }

    public final Builder networkDataManagerModule(NetworkDataManager.NetworkDataManagerModule networkDataManagerModule) {
      this.networkDataManagerModule = Preconditions.checkNotNull(networkDataManagerModule);
      return this;
    }
  }
}
