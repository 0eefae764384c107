/*
 * Dagger's provider for DortavelViewModelFactory. It holds a Provider of the graph's map from view
 * model class to view model provider, and on each get it resolves that map and wraps it in a
 * factory.
 */
package in.dortavel.core.common.dagger;

import androidx.lifecycle.ViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

/**
 * Builds DortavelViewModelFactory from the graph's view model map, as Dagger generates it for its
 * injected constructor.
 */
@DaggerGenerated
public final class DortavelViewModelFactory_Factory implements Factory<DortavelViewModelFactory> {
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider;

  public DortavelViewModelFactory_Factory(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    this.creatorsProvider = creatorsProvider;
  }

  @Override
  public DortavelViewModelFactory get() {
    // Nothing is cached here, so each call resolves the map anew and builds a new factory.
    return newInstance(creatorsProvider.get());
  }

  public static DortavelViewModelFactory_Factory create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    return new DortavelViewModelFactory_Factory(creatorsProvider);
  }

  /**
   * Lets generated components build the factory directly from a map that is already resolved.
   */
  public static DortavelViewModelFactory newInstance(
      Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
    return new DortavelViewModelFactory(creators);
  }
}
