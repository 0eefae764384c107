/*
 * Dagger factory for ImageCaching that takes its Context from a di.Provider rather than
 * javax.inject.Provider. Each get() call fetches the Context and constructs a fresh ImageCaching,
 * and newInstance does the same for a Context already in hand.
 */
package in.dortavel.core.util.cache;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import corecache.ImageCaching;

import di.Provider;

@DaggerGenerated
public final class ImageCaching_Factory implements Factory<ImageCaching> {
  private final Provider<Context> contextProvider;

  public ImageCaching_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ImageCaching get() {
    return newInstance(contextProvider.get());
  }

  public static ImageCaching_Factory create(Provider<Context> contextProvider) {
    return new ImageCaching_Factory(contextProvider);
  }

  public static ImageCaching newInstance(Context context) {
    return new ImageCaching(context);
  }
}
