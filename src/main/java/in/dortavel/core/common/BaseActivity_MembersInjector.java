/*
 * Static setters that Dagger's generated components call to fill BaseActivity's injected fields
 * after construction. Each writes one field directly, so those fields must not be private.
 */
package in.dortavel.core.common;

import dagger.internal.DaggerGenerated;

import helpers.ActivityHelper;
import helpers.PreferenceUtils;
import in.dortavel.core.util.ResourceProvider;

/**
 * Sets BaseActivity's injected fields, as Dagger generates it for the module components.
 */
@DaggerGenerated
public final class BaseActivity_MembersInjector {
  /**
   * Holds only static helpers and is never instantiated.
   */
  private BaseActivity_MembersInjector() {
  }

  public static void injectActivityHelper(BaseActivity instance, ActivityHelper activityHelper) {
    // There is no check here, so whatever the component supplies is stored as is.
    instance.mActivityHelper = activityHelper;
  }

  public static void injectResourceProvider(BaseActivity instance,
      ResourceProvider resourceProvider) {
    instance.mResourceProvider = resourceProvider;
  }

  public static void injectPreferenceUtils(BaseActivity instance,
      PreferenceUtils preferenceUtils) {
    instance.mPreferenceUtils = preferenceUtils;
  }
}
