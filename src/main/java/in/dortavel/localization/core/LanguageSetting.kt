package `in`.dortavel.localization.core

import android.content.Context
import app.prefs.AppConfig
import java.util.Locale

/**
 * The language the user chose for the app.
 */
object LanguageSetting {

    private const val KEY_SELECTED_LANGUAGE = "selected_language"

    /** The chosen language, or [default] when none has been chosen. */
    @JvmStatic
    fun getLanguageWithDefault(context: Context, default: Locale): Locale {
        val language = AppConfig.getInstance().getString(KEY_SELECTED_LANGUAGE)
        // Null or empty counts as no choice. Otherwise the stored value is the language code, so
        // "hi" gives Locale("hi").
        return if (language.isNullOrEmpty()) default else Locale(language)
    }
}
