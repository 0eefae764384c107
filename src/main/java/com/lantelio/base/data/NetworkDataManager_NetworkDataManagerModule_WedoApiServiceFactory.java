/*
 * Supplies the WedoApiService to Dagger by calling NetworkDataManagerModule.wedoApiService() each
 * time get() is invoked; the module instance is fixed at construction, and a null service is
 * rejected with a NullPointerException instead of reaching NetworkDataManagerImpl_Factory.
 */
package com.lantelio.base.data;

import com.lantelio.vikycapi.wedoapi.WedoApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkDataManager_NetworkDataManagerModule_WedoApiServiceFactory implements Factory<WedoApiService> {
  private final NetworkDataManager.NetworkDataManagerModule module;

  public NetworkDataManager_NetworkDataManagerModule_WedoApiServiceFactory(NetworkDataManager.NetworkDataManagerModule module) {
    this.module = module;
  }

  @Override
  public final WedoApiService get() {
    return provideInstance(module);
  }

  public static WedoApiService provideInstance(NetworkDataManager.NetworkDataManagerModule module) {
    return proxyWedoApiService(module);
  }

  /**
   * DaggerSdkComponent builds this factory from the builder's module, which is never null there
   * because build() substitutes a default instance.
   */
  public static NetworkDataManager_NetworkDataManagerModule_WedoApiServiceFactory create(NetworkDataManager.NetworkDataManagerModule module) {
    return new NetworkDataManager_NetworkDataManagerModule_WedoApiServiceFactory(module);
  }

  public static WedoApiService proxyWedoApiService(NetworkDataManager.NetworkDataManagerModule instance) {
    return Preconditions.checkNotNull(instance.wedoApiService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
