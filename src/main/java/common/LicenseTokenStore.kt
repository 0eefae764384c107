package common

import android.content.Context

/**
 * The licence values kept on the device: the last licence token sent and the values the host
 * configured (public key, installer source name), in the app's default preferences.
 */
class LicenseTokenStore(context: Context) {

    /**
     * This is the file Android's default shared preferences use, so values the host saved there
     * are read here.
     */
    private val preferences = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    operator fun get(key: String): String? = preferences.getString(key, null)

    /**
     * commit writes synchronously and returns false if the write failed.
     */
    fun saveToken(key: String, token: String): Boolean = preferences.edit().putString(key, token).commit()

    fun loadValue(key: String): String? = get(key)
}
