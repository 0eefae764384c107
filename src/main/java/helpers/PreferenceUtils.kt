package helpers

import android.content.Context

/**
 * The core's preferences helper, injected into the base screens.
 */
class PreferenceUtils(private val context: Context) {

    /** Keeps a value in the app's default preferences, where the licence screens read it. */
    fun putString(key: String, value: String?) {
        // This is the same file as PreferenceManager's default preferences. apply() writes to disk
        // later, but reads in this process see the value at once.
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
            .edit().putString(key, value).apply()
    }
}
