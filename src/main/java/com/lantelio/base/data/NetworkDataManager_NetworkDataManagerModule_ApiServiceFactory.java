/*
 * Supplies ApiService to the dependency graph from the NetworkDataManagerModule held since
 * construction. get, provideInstance and proxyApiService all lead to one call of
 * module.apiService(), so each get() asks the module again.
 */
package com.lantelio.base.data;

import com.lantelio.vikycapi.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.h;

public final class NetworkDataManager_NetworkDataManagerModule_ApiServiceFactory
    implements Factory<ApiService> {
  private final NetworkDataManager.NetworkDataManagerModule module;

  public NetworkDataManager_NetworkDataManagerModule_ApiServiceFactory(
      NetworkDataManager.NetworkDataManagerModule module) {
    this.module = module;
  }

  @Override
  public final ApiService get() {
    return provideInstance(module);
  }

  public static ApiService provideInstance(NetworkDataManager.NetworkDataManagerModule module) {
    return proxyApiService(module);
  }

  public static NetworkDataManager_NetworkDataManagerModule_ApiServiceFactory create(
      NetworkDataManager.NetworkDataManagerModule module) {
    return new NetworkDataManager_NetworkDataManagerModule_ApiServiceFactory(module);
  }

  public static ApiService proxyApiService(NetworkDataManager.NetworkDataManagerModule instance) {
    return h.a(instance.apiService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
