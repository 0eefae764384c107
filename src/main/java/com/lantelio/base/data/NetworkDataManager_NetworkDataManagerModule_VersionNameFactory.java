/*
 * Supplies the version-name String to Dagger by delegating to
 * NetworkDataManagerModule.versionName(); get(), provideInstance and proxyVersionName form one
 * call chain, and a null result fails fast with a NullPointerException instead of being injected.
 */
package com.lantelio.base.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkDataManager_NetworkDataManagerModule_VersionNameFactory implements Factory<String> {
  private final NetworkDataManager.NetworkDataManagerModule module;

  public NetworkDataManager_NetworkDataManagerModule_VersionNameFactory(NetworkDataManager.NetworkDataManagerModule module) {
    this.module = module;
  }

  @Override
  public final String get() {
    return provideInstance(module);
  }

  public static String provideInstance(NetworkDataManager.NetworkDataManagerModule module) {
    return proxyVersionName(module);
  }

  public static NetworkDataManager_NetworkDataManagerModule_VersionNameFactory create(NetworkDataManager.NetworkDataManagerModule module) {
    return new NetworkDataManager_NetworkDataManagerModule_VersionNameFactory(module);
  }

  /**
   * Every call path of this factory ends here, so the module method runs on each get() and its
   * result is null-checked each time.
   */
  public static String proxyVersionName(NetworkDataManager.NetworkDataManagerModule instance) {
    return Preconditions.checkNotNull(instance.versionName(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
