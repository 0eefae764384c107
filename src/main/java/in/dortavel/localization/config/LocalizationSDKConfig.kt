/*
 * Immutable settings for initLocalizationSdk: client identity, namespaces, cache limits, the
 * supported languages and the download-dialog option.
 */
package `in`.dortavel.localization.config

import `in`.dortavel.localization.ui.LocaleConfigResponse
import java.util.Locale

@androidx.annotation.Keep
data class LocalizationSDKConfig(
	val clientlocale: Locale? = null,
	val clientKey: String,
	val nameSpaces: List<String>,
	val clientVersion: String,
	val maxCacheSize: Int = 4,
	val maxNameSpaceCache: Int = 4,
	val LanguageConfig: LocaleConfigResponse,
	val showDownloadDialog: Boolean = false
)
