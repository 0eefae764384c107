package `in`.dortavel.localization.core

import android.content.Context

/**
 * Looks up the app's texts by key: the string resource of that name, or the key itself when the
 * app has none.
 */
object StringStorage {

    @JvmStatic
    fun getStringFromPrefsWithDefault(context: Context, key: String): String {
        // getIdentifier returns 0 when no string has this name; the key itself is then returned.
        val id = context.resources.getIdentifier(key, "string", context.packageName)
        return if (id != 0) context.getString(id) else key
    }
}
