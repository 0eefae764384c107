package `in`.dortavel.localization.core

import android.content.Context
import java.util.Locale

/**
 * The language the user chose for the app ("selected_language" in the app's default preferences).
 */
object LanguageSetting {

    @JvmStatic
    fun getLanguageWithDefault(context: Context, defaultLocale: Locale): Locale {
        val language = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
            .getString("selected_language", null)
        return if (language.isNullOrEmpty()) defaultLocale else Locale(language)
    }
}
