package in.dortavel.core.common.dagger;

import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DaggerGenerated;

/**
 * Sets ModuleRootActivity's injected field, as Dagger generates it for the module components.
 */
@DaggerGenerated
public final class ModuleRootActivity_MembersInjector {
  private ModuleRootActivity_MembersInjector() {
  }

  public static void injectFragmentInjector(ModuleRootActivity instance,
      DispatchingAndroidInjector<Object> fragmentInjector) {
    // Object is Kotlin's Any; the lateinit var must stay public for this write.
    instance.fragmentInjector = fragmentInjector;
  }
}
