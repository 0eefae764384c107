package common

import android.content.Context

/**
 * Reads the values the host stored for the licence screens (support contacts, selected language)
 * from the app's default preferences.
 */
class PreferenceHelper(context: Context) {

    private val preferences = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    fun getString(key: String): String? = preferences.getString(key, null)

    /**
     * A stored value wins even if it is empty; the default is used only when the key is absent.
     */
    fun getString(key: String, defaultValue: String): String = preferences.getString(key, null) ?: defaultValue
}
