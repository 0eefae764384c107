/*
 * A singleton that picks the app's starting language and passes it to LocalizationDelegate for
 * download. initLocalizationSdk stores the config and the callback. It then tries the client
 * locale, then the saved user choice, then the config default, through setRequiredLanguage,
 * setLangFromClient, setLangFromLocal and setLangFromConfig. setLanguage falls back to
 * LanguageSetting's default when a code is missing from languageList. The stored callback runs at
 * most once, through markLaunchSuccess or markLaunchError. init must run first, because
 * setLanguage reads the lateinit config.
 */
package `in`.dortavel.localization.config

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.annotation.Keep
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import `in`.dortavel.localization.core.CshCustomResource
import `in`.dortavel.localization.core.LanguageSetting
import `in`.dortavel.localization.core.LocalizationDelegate
import `in`.dortavel.localization.ui.ChangeLanguageDialogFragment
import localization.LocalizedThemeContext
import java.util.Locale

@Keep
object LocalizationManager {
    /**
     * This is set only by initLocalizationSdk, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var localizationConfig: LocalizationSDKConfig

    internal var isInitialized = false
    internal var isSuccess = false
    /**
     * The callback is held until a mark method runs it and clears it, so later mark calls do
     * nothing.
     */
    internal var completion: ((Boolean) -> Unit)? = null

    private fun setLangFromClient(config: LocalizationSDKConfig, context: Activity) {
        val languageList = config.LanguageConfig.languageList
        if (languageList.isNotEmpty()) {
            for (response in languageList) {
                // Only a listed language code is used, for example "fr" matching an entry with
                // code "fr"; with no match, the saved or config language is chosen instead.
                if (response.code == config.clientlocale?.language) {
                    setLanguage(config.clientlocale!!, context, config.showDownloadDialog)
                    return
                }
            }
            setLangFromLocal(config, context)
            return
        }
        setLangFromLocal(config, context)
    }

    private fun setLangFromLocal(config: LocalizationSDKConfig, context: Activity) {
        // A saved non-default choice wins, and if no saved locale is found, no language is set on
        // this path.
        if (!LanguageSetting.isDefaultSelected) {
            val locale = LanguageSetting.getLanguage(context)
            if (locale != null) {
                setLanguage(locale, context, config.showDownloadDialog)
            }
        } else {
            setLangFromConfig(config, context)
        }
    }

    private fun setLangFromConfig(config: LocalizationSDKConfig, context: Activity) {
        val code = config.LanguageConfig.defaultLanguage?.code
        // If the config says a language is selected, its default is applied only when its code is
        // non-blank.
        if (config.LanguageConfig.isLanguageSelected) {
            if (!code.isNullOrBlank()) setLanguage(Locale(code), context, config.showDownloadDialog)
        } else {
            setLanguage(
                LanguageSetting.getDefaultLanguage(context),
                context,
                config.showDownloadDialog
            )
        }
    }

    private fun setRequiredLanguage(config: LocalizationSDKConfig, context: Activity) {
        // toString turns a null language into "null", which is not blank, so a null clientlocale
        // still goes to setLangFromClient; only an empty language code skips straight to the saved
        // choice.
        if (config.clientlocale?.language.toString().isBlank()) {
            setLangFromLocal(config, context)
        } else {
            setLangFromClient(config, context)
        }
    }

    private fun showAlertDialog(context: FragmentActivity, alert: DialogFragment?, tag: String) {
        val fragManager: FragmentManager = context.supportFragmentManager
        if (alert == null) return
        // Showing is skipped when a fragment with this tag already exists, which prevents
        // duplicate dialogs.
        if (fragManager.findFragmentByTag(tag) != null) return
        val trans: FragmentTransaction = fragManager.beginTransaction()
        trans.add(alert, tag)
        // Allowing state loss avoids an exception after onSaveInstanceState, but the add can be
        // lost on restore.
        trans.commitAllowingStateLoss()
    }

    fun initLocalizationSdk(
        localizationSDKConfig: LocalizationSDKConfig,
        context: Activity,
        completion: (Boolean) -> Unit
    ) {
        this.localizationConfig = localizationSDKConfig
        this.completion = completion
        setRequiredLanguage(localizationSDKConfig, context)
        // This is set after the language selection has been requested, not when a download
        // finishes.
        isInitialized = true
    }

    internal fun markLaunchError() {
        completion?.let {
            isSuccess = false
            it(false)
        }
        completion = null
    }

    internal fun markLaunchSuccess() {
        completion?.let {
            isSuccess = true
            it(true)
        }
        completion = null
    }

    @JvmStatic
    fun wrapContext(base: Context): Context {
        // Allow re-entry without nesting contexts
        return if (base.resources is CshCustomResource) {
            // Resources that are already a CshCustomResource show the context is already wrapped.
            base
        } else {
            LocalizedThemeContext(base)
        }
    }

    fun restartActivity(activity: Activity) {
        // This is the same intent object, so the extra and flag added next go with the relaunch.
        val intent = activity.intent
        activity.intent.putExtra("activity_locale_changed", true)
        activity.intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        activity.finish()
        activity.startActivity(intent)
    }

    fun setLanguage(locale: Locale, context: Activity, showDownloadDialog: Boolean) {
        val delegate = LocalizationDelegate(context)
        // Only the language part is compared, so en_US matches code "en" and the full locale is
        // passed on.
        for (response in localizationConfig.LanguageConfig.languageList) {
            if (locale.language == response.code) {
                delegate.downloadLanguage(context, locale, showDownloadDialog)
                return
            }
        }
        Log.i(
            "setLanguage", "Lang not supported: $locale"
        )
        delegate.downloadLanguage(
            context, LanguageSetting.getDefaultLanguage(context), showDownloadDialog
        )
    }

    @androidx.annotation.Keep
    fun updateLangFromClient(oldLocale: Locale, newLocale: Locale, context: Context) {
        // Equal locales return at once; the cast throws ClassCastException unless context is an
        // Activity.
        if (newLocale == oldLocale) return
        val delegate = LocalizationDelegate(context as Activity)
        delegate.setLanguageFromClient(context, newLocale)
    }

    fun showLanguageDialoge(context: FragmentActivity) {
        val languageDialoge = ChangeLanguageDialogFragment.newInstance()
        // With the empty tag, a second dialog is blocked while any fragment tagged "" exists.
        showAlertDialog(context, languageDialoge, "")
    }
}
