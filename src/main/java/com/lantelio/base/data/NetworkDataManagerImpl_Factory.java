/*
 * Creates NetworkDataManagerImpl for the dependency graph from three injected holders: the API
 * service, the Wedo service and the version name. Every get() reads each holder once and builds a
 * new NetworkDataManagerImpl, so the factory keeps no instance of its own.
 */
package com.lantelio.base.data;

import com.lantelio.vikycapi.api.ApiService;
import com.lantelio.vikycapi.wedoapi.WedoApiService;

import dagger.internal.Factory;

import javax.a.a_2;

public final class NetworkDataManagerImpl_Factory implements Factory<NetworkDataManagerImpl> {
  private final a_2<ApiService> apiServiceProvider;

  private final a_2<WedoApiService> wedoApiServiceProvider;

  private final a_2<String> versionNameProvider;

  public NetworkDataManagerImpl_Factory(
      a_2<ApiService> apiServiceProvider,
      a_2<WedoApiService> wedoApiServiceProvider,
      a_2<String> versionNameProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.wedoApiServiceProvider = wedoApiServiceProvider;
    this.versionNameProvider = versionNameProvider;
  }

  @Override
  public final NetworkDataManagerImpl get() {
    return provideInstance(apiServiceProvider, wedoApiServiceProvider, versionNameProvider);
  }

  /**
   * Reads the holders in constructor order. The two services have distinct types, but the String
   * must be the version name, because NetworkDataManagerImpl sends it as the channel version.
   */
  public static NetworkDataManagerImpl provideInstance(
      a_2<ApiService> apiServiceProvider,
      a_2<WedoApiService> wedoApiServiceProvider,
      a_2<String> versionNameProvider) {
    return new NetworkDataManagerImpl(
        apiServiceProvider.get(), wedoApiServiceProvider.get(), versionNameProvider.get());
  }

  public static NetworkDataManagerImpl_Factory create(
      a_2<ApiService> apiServiceProvider,
      a_2<WedoApiService> wedoApiServiceProvider,
      a_2<String> versionNameProvider) {
    return new NetworkDataManagerImpl_Factory(
        apiServiceProvider, wedoApiServiceProvider, versionNameProvider);
  }

  /**
   * Builds directly from values that are already resolved, skipping the holders but calling the
   * same constructor.
   */
  public static NetworkDataManagerImpl newNetworkDataManagerImpl(
      ApiService apiService, WedoApiService wedoApiService, String versionName) {
    return new NetworkDataManagerImpl(apiService, wedoApiService, versionName);
  }
}
