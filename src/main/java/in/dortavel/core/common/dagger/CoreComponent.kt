package `in`.dortavel.core.common.dagger

import `in`.dortavel.core.util.ResourceProvider
import helpers.ActivityHelper
import helpers.PreferenceUtils

/**
 * What the core offers every module's graph: the helpers injected into the base screens.
 */
interface CoreComponent {
    /**
     * Only what is listed here reaches a module's graph from the core.
     */
    fun activityHelper(): ActivityHelper
    fun resourceProvider(): ResourceProvider
    fun preferenceUtils(): PreferenceUtils
}
