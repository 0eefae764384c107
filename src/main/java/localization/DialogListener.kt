/*
 * Handles the two buttons of the shared download dialog: declining notifies a locale-aware
 * context, records a launch error, ends loading and dismisses LanguageDownloader.alertDialog,
 * while accepting starts loading and hands one request built from the constructor values to
 * LanguageDownloader.DownloadTask.
 */
package localization

import android.content.Context

import `in`.dortavel.localization.config.LocalizationManager
import `in`.dortavel.localization.core.OnLocaleChangedListener
import `in`.dortavel.localization.network.DownloadStringTaskRequest
import `in`.dortavel.localization.ui.AlertDialogFragment

import java.util.Locale

import localization2.ViewStateListener

class DialogListener(
    private val listener: ViewStateListener,
    private val context: Context,
    private val downloadUrl: String,
    private val nameSpace: String,
    private val locale: Locale,
    private val md5: String
) : AlertDialogFragment.ClickListener() {

    override fun onDecline() {
        (context as? OnLocaleChangedListener)?.onLanguageDeclined()
        LocalizationManager.markLaunchError()
        listener.onLoadingChanged(false)
        LanguageDownloader.alertDialog.dismiss()
    }

    override fun onAccept(): Boolean {
        listener.onLoadingChanged(true)
        LanguageDownloader.DownloadTask().execute(
            DownloadStringTaskRequest(context, downloadUrl, nameSpace, locale, listener, md5)
        )
        return true
    }
}
