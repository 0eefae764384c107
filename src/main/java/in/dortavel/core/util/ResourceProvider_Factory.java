/*
 * Dagger factory that builds a ResourceProvider from a Context supplied by an injected Provider.
 * get() asks the provider for a Context on each call and constructs a new ResourceProvider, so
 * nothing is cached here. create and newInstance let other code build the factory or the object
 * directly.
 */
package in.dortavel.core.util;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import in.dortavel.core.util.ResourceProvider;

import javax.inject.Provider;

@DaggerGenerated
public final class ResourceProvider_Factory implements Factory<ResourceProvider> {
  private final Provider<Context> mContextProvider;

  public ResourceProvider_Factory(Provider<Context> mContextProvider) {
    this.mContextProvider = mContextProvider;
  }

  @Override
  public ResourceProvider get() {
    return newInstance(mContextProvider.get());
  }

  public static ResourceProvider_Factory create(Provider<Context> mContextProvider) {
    return new ResourceProvider_Factory(mContextProvider);
  }

  public static ResourceProvider newInstance(Context mContext) {
    return new ResourceProvider(mContext);
  }
}
