/*
 * Static setters that Dagger's components call to fill BaseFragment's injected fields, one field
 * per method. They write the fields directly, so the fields cannot be private. The wildcard type
 * lets one injector serve every BaseFragment subclass, whatever its type argument.
 */
package in.dortavel.core.common;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.DaggerGenerated;

import helpers.ActivityHelper;
import helpers.PreferenceUtils;
import in.dortavel.core.util.ResourceProvider;

/**
 * Sets BaseFragment's injected fields, as Dagger generates it for the module components.
 */
@DaggerGenerated
public final class BaseFragment_MembersInjector {
  private BaseFragment_MembersInjector() {
  }

  /**
   * Each call overwrites the field, so injecting the same fragment again replaces the earlier
   * helper.
   */
  public static void injectActivityHelper(BaseFragment<?> instance, ActivityHelper activityHelper) {
    instance.mActivityHelper = activityHelper;
  }

  public static void injectResourceProvider(BaseFragment<?> instance,
      ResourceProvider resourceProvider) {
    instance.mResourceProvider = resourceProvider;
  }

  public static void injectPreferenceUtils(BaseFragment<?> instance,
      PreferenceUtils preferenceUtils) {
    instance.mPreferenceUtils = preferenceUtils;
  }

  public static void injectFactory(BaseFragment<?> instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
