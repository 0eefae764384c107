package helpers

import android.content.Context

/**
 * The core's preferences helper, injected into the base screens.
 */
class PreferenceUtils(private val context: Context)
