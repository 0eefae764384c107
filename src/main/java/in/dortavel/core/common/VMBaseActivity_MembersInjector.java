package in.dortavel.core.common;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.DaggerGenerated;

/**
 * Sets VMBaseActivity's injected view model factory, as Dagger generates it for the module
 * components.
 */
@DaggerGenerated
public final class VMBaseActivity_MembersInjector {
  private VMBaseActivity_MembersInjector() {
  }

  public static void injectFactory(VMBaseActivity<?, ?> instance,
      ViewModelProvider.Factory factory) {
    // Direct field write; the factory field must stay visible to this package.
    instance.factory = factory;
  }
}
