package `in`.dortavel.core.common.dagger

import android.app.Activity
import dagger.android.DispatchingAndroidInjector

/**
 * Injects a module's activities through the injector factories its component registered; an
 * activity the component does not know fails with IllegalArgumentException.
 */
class ModuleActivityInjector(private val activityInjector: DispatchingAndroidInjector<Activity>) {

    fun inject(activity: Activity) {
        // Must run before the activity's super.onCreate, as ModuleRootActivity calls it.
        activityInjector.inject(activity)
    }
}
