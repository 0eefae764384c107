/*
 * Downloads the strings file for one namespace and language, checks it against an expected MD5 and
 * passes it to StringStorage. startDownload clears the string cache first. On the first call it
 * asks the user through alertDialog and DialogListener; every later call starts DownloadTask at
 * once. The task runs off the main thread, stores the verified checksum in LocalePrefs under the
 * key namespace-language, and reports any failure through the listener's onMessageReceived.
 */
package localization

import android.annotation.SuppressLint
import android.content.Context
import android.os.AsyncTask
import android.util.Log

import androidx.fragment.app.FragmentActivity

import com.google.firebase.perf.network.FirebasePerfUrlConnection

import `in`.dortavel.localization.core.StringStorage
import `in`.dortavel.localization.network.DownloadStringTaskRequest
import `in`.dortavel.localization.ui.AlertDialogFragment

import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.util.Locale

import localization2.ViewStateListener

object LanguageDownloader {
    var firstLaunch = true
    /**
     * Set by LocalizationCallback when the stored checksum differs, passed to onStringsUpToDate on
     * the next match, then reset.
     */
    var md5Mismatch = false
    fun startDownload(
        context: Context,
        nameSpace: String,
        locale: Locale,
        latestMd5: String,
        downloadURL: String,
        listener: ViewStateListener
    ) {
        StringStorage.clearCache()
        if (firstLaunch) {
            // The first download has to be confirmed by the user
            val dialogListener = DialogListener(
                listener,
                context,
                downloadURL,
                nameSpace,
                locale,
                latestMd5
            )
            if (firstLaunch) {
                alertDialog.setOnClickListener(dialogListener)
                // On this path the context must be a FragmentActivity, otherwise the cast throws
                // ClassCastException.
                alertDialog.show(
                    (context as FragmentActivity).supportFragmentManager,
                    "AlertDialogFragment"
                )
            }
            // Cleared once the dialog is shown, whatever the user chooses, so later calls download
            // without asking.
            firstLaunch = false
        } else DownloadTask().execute(
            DownloadStringTaskRequest(
                context,
                downloadURL,
                nameSpace,
                locale,
                listener,
                latestMd5
            )
        )
    }

    /**
     * Must be assigned before startDownload runs with firstLaunch true, which LocalizationCallback
     * does on the first response; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var alertDialog: AlertDialogFragment
    @SuppressLint("StaticFieldLeak")
    internal class DownloadTask : AsyncTask<DownloadStringTaskRequest, Void, Boolean>() {
        protected override fun doInBackground(vararg params: DownloadStringTaskRequest?): Boolean {
            val request = params.firstOrNull()
            if (request != null) {
                val context = request.context
                val downloadURL = request.url
                val nameSpace = request.nameSpace
                val locale = request.locale
                val listner: ViewStateListener = request.listner
                val md5 = request.md5
                val url: URL
                var urlConnection: HttpURLConnection? = null
                try {
                    url = URL(downloadURL)
                    urlConnection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
                    val bytes = urlConnection.inputStream.use { it.readBytes() }
                    // The 16-byte digest becomes 32 lowercase hex characters, with a byte of -1
                    // giving ff; the comparison below ignores case, so an uppercase expected value
                    // also matches.
                    val actualMd5 = MessageDigest.getInstance("MD5").digest(bytes)
                        .joinToString("") { "%02x".format(it) }
                    if (!actualMd5.equals(md5, ignoreCase = true)) {
                        // Thrown here so that the catch below reports the mismatch and nothing is
                        // saved.
                        throw IOException("Downloaded strings do not match the expected checksum")
                    }
                    val `in` = ByteArrayInputStream(bytes)
                    val isw = InputStreamReader(`in`)
                    // Decodes one character at a time with the platform default charset and
                    // appends each to str.
                    var data = isw.read()
                    var str = ""
                    while (data != -1) {
                        val current = data.toChar()
                        data = isw.read()
                        str = "$str$current"
                    }
                    Log.i("downloaded string : ", str)
                    LocalePrefs.saveLocalizedString(context, "$nameSpace-${locale.language}", md5)
                    StringStorage.saveStringToDir(context, str, locale.language, nameSpace, listner)
                } catch (e: Exception) {
                    listner.onMessageReceived(e.message.toString())
                    e.printStackTrace()
                } finally {
                    urlConnection?.disconnect()
                }
            }
            return true
        }
    }
}
