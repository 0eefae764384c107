/*
 * Builds DataManagerImpl for Dagger from two providers. get calls provideInstance, which pulls an
 * Application and a NetworkDataManager and passes them to the constructor, so each get produces a
 * new instance.
 */
package com.lantelio.base.data;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataManagerImpl_Factory implements Factory<DataManagerImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<NetworkDataManager> networkDataManagerProvider;

  public DataManagerImpl_Factory(Provider<Application> applicationProvider,
      Provider<NetworkDataManager> networkDataManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.networkDataManagerProvider = networkDataManagerProvider;
  }

  @Override
  public final DataManagerImpl get() {
    return provideInstance(applicationProvider, networkDataManagerProvider);
  }

  public static DataManagerImpl provideInstance(
      Provider<Application> applicationProvider,
      Provider<NetworkDataManager> networkDataManagerProvider) {
    // Providers are resolved on each call, in argument order: Application first, then
    // NetworkDataManager.
    return new DataManagerImpl(applicationProvider.get(), networkDataManagerProvider.get());
  }

  public static DataManagerImpl_Factory create(
      Provider<Application> applicationProvider,
      Provider<NetworkDataManager> networkDataManagerProvider) {
    return new DataManagerImpl_Factory(applicationProvider, networkDataManagerProvider);
  }

  /**
   * Constructs directly from already-resolved arguments, bypassing the providers. create only
   * wraps the providers without resolving them.
   */
  public static DataManagerImpl newDataManagerImpl(Application context,
      NetworkDataManager networkDataManager) {
    return new DataManagerImpl(context, networkDataManager);
  }
}
