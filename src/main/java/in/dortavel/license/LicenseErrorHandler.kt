/*
 * Turns failed network calls into APIException values, parses JSON error bodies into APIError and
 * opens LicenseActivity with an error code and message. It also sorts error codes into overlapping
 * groups. The companion object extends LicenseErrorHelper, so every helper method can be called
 * directly on LicenseErrorHandler, as LicenseErrorCodes.isAuthError does. The helpers hold no
 * state, so the companion and `helper` behave the same.
 */
package `in`.dortavel.license

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.gson.GsonBuilder

import `in`.dortavel.license.LicenseErrorCodes.Companion.codes
import `in`.dortavel.license.ui.LicenseActivity
import `in`.solralio.api.kotlin.exception.APIError
import `in`.solralio.api.kotlin.exception.APIException

import java.io.IOException
import java.net.SocketTimeoutException

import okhttp3.ResponseBody

import org.json.JSONException

import retrofit2.Response

class LicenseErrorHandler {

    /**
     * LicenseErrorHelper must stay open for this companion to inherit from it.
     */
    companion object : LicenseErrorHelper() {
        val helper: LicenseErrorHelper = LicenseErrorHelper()
    }

    open class LicenseErrorHelper {

        /**
         * Transform a Throwable and/or an error Response into an APIException.
         *
         * @param response The Retrofit response (may be null).
         * @param error  The Throwable error (may be null).
         *
         * @return The resulting APIException.
         */
        fun <T> toApiException(response: Response<T>?, error: Throwable?): APIException {

            // The throwable is checked first, so when both arguments are non-null the response is
            // ignored.
            when {
                error != null -> {
                    // Branch order matters: SocketTimeoutException is an IOException. If the
                    // IOException branch came first, a timeout would be reported as NETWORK
                    // instead of SOCKET_TIMEOUT.
                    return when (error) {
                        is SocketTimeoutException -> {
                            APIException(
                                    APIException.ErrorKind.SOCKET_TIMEOUT,
                                    "Internet Connection is slow, Try Again.",
                                    error
                            )
                        }
                        is JSONException -> {
                            APIException(APIException.ErrorKind.CONVERSION, "Conversion Error", error)
                        }
                        is IOException -> {
                            APIException(APIException.ErrorKind.NETWORK, "Network Error", error)
                        }
                        else -> {
                            // An APIException passed in is returned as-is rather than wrapped a
                            // second time.
                            if (error is APIException) error else APIException(APIException.ErrorKind.UNEXPECTED, "Unknown", error)
                        }
                    }
                }
                response != null -> {
                    // HTTP branch: carries the status code and message, plus the parsed body,
                    // which is null if the body is missing or is not valid APIError JSON.
                    val code = response.code()
                    val mesg = response.message()
                    val rError = parseApiError(response.errorBody())
                    return APIException(APIException.ErrorKind.HTTP, code, mesg, rError)
                }
                else -> {
                    // Reached only when both the response and the error are null.
                    return APIException(APIException.ErrorKind.UNEXPECTED, "Unknown Error")
                }
            }
        }

        fun startLicenseActivityForResult(context: Context, errorCode: Int, errorData: String?) {
            val intent = Intent(context, LicenseActivity::class.java)
            // Both start methods use the same two extra keys, so LicenseActivity gets its data the
            // same way from either path.
            intent.putExtra("error_code", errorCode)
            intent.putExtra("error_message", errorData)
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, and
            // no result can be returned. Only an Activity gets the request-code path with code 10.
            if (context !is Activity) {
                // SINGLE_TOP reuses a LicenseActivity already on top of the task instead of
                // stacking a second one.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                ContextCompat.startActivity(context, intent, null)
            } else {
                ActivityCompat.startActivityForResult(context, intent, 10, null)
            }
        }

        fun startLicenseActivity(context: Context, errorCode: Int, errorData: String?) {
            val intent = Intent(context, LicenseActivity::class.java)
            intent.putExtra("error_code", errorCode)
            intent.putExtra("error_message", errorData)
            // NEW_TASK together with CLEAR_TASK removes the task's existing activities, so
            // LicenseActivity becomes the task's root and no result comes back.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            ContextCompat.startActivity(context, intent, null)
        }

        fun parseApiError(body: ResponseBody?): APIError? {
            // A null body returns null. body.string() consumes the body, so it can be read only
            // once.
            body?.let {
                try {
                    val g = GsonBuilder().setPrettyPrinting().create()
                    return g.fromJson(body.string(), APIError::class.java)
                } catch (e: Exception) {
                    // Any parse or read failure is printed and falls through to return null.
                    e.printStackTrace()
                }
            }
            return null
        }


        /**
         * Error codes 53022, 133003, 53010 and 53011.
         */
        fun isRegenerateRequired(errorCode: Int): Boolean {
            // These four codes are also in isAccountBlockedError. For example, 53010 returns true
            // from both methods.
            return (errorCode == codes.code53022 || errorCode == codes.code133003
                    || errorCode == codes.code53010 || errorCode == codes.code53011)
        }

        /**
         * Error codes 53008, 53009, 53012, 53018 and 53020.
         */
        fun isKeyRejectedError(errorCode: Int): Boolean {
            // All five codes are also in isAnyLicenseError, and none of them is in
            // isAccountBlockedError.
            return (errorCode == codes.code53008 || errorCode == codes.code53009
                    || errorCode == codes.code53012 || errorCode == codes.code53018
                    || errorCode == codes.code53020)
        }

        /**
         * Error codes 53022, 53010, 53007, 53021, 53015, 133003, 66007 and 53011.
         */
        fun isAccountBlockedError(errorCode: Int): Boolean {
            // isAnyLicenseError does not contain 53010, 53011, 53015, 53021 or 133003. For
            // example, 53015 returns true here but false there.
            return (errorCode == codes.code53022 || errorCode == codes.code53010
                    || errorCode == codes.code53007 || errorCode == codes.code53021
                    || errorCode == codes.code53015 || errorCode == codes.code133003
                    || errorCode == codes.code66007 || errorCode == codes.code53011)
        }

        /**
         * Matches 24 codes: 53007, 53008, 53009, 53012, 53013, 53018, 53020, 53022 and each code
         * from 66001 to 66016.
         */
        fun isAnyLicenseError(errorCode: Int): Boolean {
            return (errorCode == codes.code53008 || errorCode == codes.code53007
                    || errorCode == codes.code53009 || errorCode == codes.code53012
                    || errorCode == codes.code53013 || errorCode == codes.code53018
                    || errorCode == codes.code66004 || errorCode == codes.code66005
                    || errorCode == codes.code53022 || errorCode == codes.code53020
                    || errorCode == codes.code66007 || errorCode == codes.code66001
                    || errorCode == codes.code66002 || errorCode == codes.code66003
                    || errorCode == codes.code66006 || errorCode == codes.code66008
                    || errorCode == codes.code66009 || errorCode == codes.code66010
                    || errorCode == codes.code66011 || errorCode == codes.code66012
                    || errorCode == codes.code66013 || errorCode == codes.code66014
                    || errorCode == codes.code66015 || errorCode == codes.code66016)
        }
    }
}
