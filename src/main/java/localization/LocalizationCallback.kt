/*
 * Requests translation metadata for one namespace and language, then decides whether to download.
 * On success it compares the response's fileMD5 with the checksum LocalePrefs stored after the
 * last verified download. A match reports the strings as current; a difference or a missing entry
 * calls LanguageDownloader.startDownload. On first launch it also builds the shared alertDialog,
 * which startDownload needs before it can ask the user. A failure records a launch error and
 * passes the error message to the listener.
 */
package localization

import android.content.Context

import app.resources3.StringRes

import `in`.dortavel.localization.config.LocalizationManager
import `in`.dortavel.localization.config.LocalizationSDKConfig
import `in`.dortavel.localization.network.LocalizationResponse
import `in`.dortavel.localization.ui.AlertDialogFragment
import `in`.solralio.api.kotlin.exception.APIException

import java.util.Locale

import localization2.LiveDataErrorCallback
import localization2.TranslationApi
import localization2.ViewStateListener

import okhttp3.Response

import kotlinx.coroutines.Deferred

class LocalizationCallback(
    private val nameSpace: String,
    private val context: Context,
    private val locale: Locale,
    private val listener: ViewStateListener,
    private val config: LocalizationSDKConfig
) :
    LiveDataErrorCallback<TranslationApi, LocalizationResponse>() {
    override fun getAPIAsync(api: TranslationApi, ): Deferred<retrofit2.Response<LocalizationResponse>?> {
        val translationApi = api as TranslationApi
        // Asks for the json format of the namespace in the locale's language code, such as fr for
        // French, using the configured client key and version.
        return translationApi.fetchTranslation(
            config.clientKey,
            config.clientVersion,
            nameSpace,
            locale.language,
            "json",
            ""
        )

    }

    override fun onFailure(exception: APIException) {
        super.onFailure(exception)
        LocalizationManager.markLaunchError()
        // A missing error or message is forwarded as the text null.
        listener.onMessageReceived(exception.error?.message.toString())
    }

    override fun onSuccess(response: LocalizationResponse, okResponse: Response) {
        val localizationResponse = response as LocalizationResponse
        localizationResponse.let {
            if (nameSpace != null) {
                // toString turns an absent checksum or URL into the text null instead of failing.
                val latestMd5 = localizationResponse.fileMD5.toString()
                val downloadURL = localizationResponse.downloadURL.toString()
                if (LanguageDownloader.firstLaunch) {
                    LanguageDownloader.alertDialog = AlertDialogFragment.newInstance(
                        context.getString(StringRes.csh_localized_language_package_available),
                        context.getString(StringRes.csh_localized_download_language),
                        context.getString(StringRes.csh_localized_lang_yes),
                        context.getString(StringRes.csh_localized_lang_cancel),
                    )
                }
                // The stored checksum tells whether the local strings are still current
                val md5PresentInPref =
                    LocalePrefs.getLocalizedString(context, nameSpace + "-" + locale.language)
                // Example: a stored abc with a latest abd sets md5Mismatch and downloads. Once the
                // download stores abd, the next response calls onStringsUpToDate(true) and resets
                // the flag.
                if (md5PresentInPref != null) {
                    if (md5PresentInPref == latestMd5) {
                        listener.onStringsUpToDate(LanguageDownloader.md5Mismatch)
                        LanguageDownloader.md5Mismatch = false
                    } else {
                        LanguageDownloader.md5Mismatch = true
                        LanguageDownloader.startDownload(
                            context,
                            nameSpace,
                            locale,
                            latestMd5,
                            downloadURL,
                            listener
                        )
                    }
                } else {
                    // No stored checksum means nothing has been downloaded for this key yet.
                    LanguageDownloader.startDownload(
                        context,
                        nameSpace,
                        locale,
                        latestMd5,
                        downloadURL,
                        listener
                    )
                }
            }
        }
    }

    override fun onComplete() {
    }
}
