/*
 * Wraps two private SharedPreferences files. LOCALIZATION_SDK is where this package keeps the
 * checksum of each downloaded strings file, keyed by namespace-language. STRINGS_PREFERENCES holds
 * other string values.
 */
package localization

import android.content.Context

internal object LocalePrefs {
    private const val LOCALIZATION_SDK = "LOCALIZATION_SDK"
    private const val STRINGS_PREFERENCES = "STRINGS_PREFERENCES"

    fun saveLocalizedString(context: Context, key: String, string: String) {
        val preferences = context.getSharedPreferences(LOCALIZATION_SDK, Context.MODE_PRIVATE)
        val editor = preferences.edit()
        // apply updates the in-memory map at once and writes to disk asynchronously, so an
        // immediate read sees the new value.
        editor.putString(key, string).apply()
    }

    fun getLocalizedString(context: Context, key: String): String? {
        val preferences = context.getSharedPreferences(LOCALIZATION_SDK, Context.MODE_PRIVATE)
        return preferences.getString(key, null)
    }

    fun saveStringsPreference(context: Context, key: String, value: String) {
        val preferences = context.getSharedPreferences(STRINGS_PREFERENCES, Context.MODE_PRIVATE)
        val editor = preferences.edit()
        editor.putString(key, value).apply()
    }
}
