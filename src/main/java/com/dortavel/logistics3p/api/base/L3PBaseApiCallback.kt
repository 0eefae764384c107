/*
 * Adapts the library's ApiCallback into two hooks for subclasses. onSuccess hands the parsed body
 * to handleSuccess. onFailure turns the exception into a short error text, passes it to showError,
 * and then calls handleFailure. Subclasses supply the deferred Retrofit call through getAPIAsync
 * and their own onComplete.
 */
package com.dortavel.logistics3p.api.base

import android.content.Context
import androidx.annotation.CallSuper
import `in`.solralio.api.kotlin.exception.APIError
import `in`.solralio.api.kotlin.exception.APIException
import `in`.solralio.api.kotlin.response.APIResponse
import `in`.solralio.api.kotlin.network.ApiCallback
import kotlinx.coroutines.Deferred
import retrofit2.Response

abstract class L3PBaseApiCallback<U : Any, T : APIResponse>(private val context: Context) :
    ApiCallback<U, T>() {


    abstract override fun getAPIAsync(request: U): Deferred<Response<T>?>

    protected abstract fun handleSuccess(response: T)

    protected abstract fun handleFailure(apiException: APIException)

    abstract override fun onComplete()

    @CallSuper
    override fun onSuccess(response: T, rawResponse: okhttp3.Response) {
        handleSuccess(response)
    }

    @CallSuper
    override fun onFailure(apiException: APIException) {
        val exceptionKind = apiException.kind
        val errorCode = apiException.code
        var message: String? =
                apiException.message

        // A parsed error body, when present, replaces the exception message; if that body's
        // message is null, message becomes null too.
        if (apiException.hasError()) {
            val error: APIError? = apiException.error
            message = error?.message
        }

        // Known kinds map to fixed texts. Any other kind falls to else, the only branch that uses
        // errorCode and message.
        val errorString: String = when (exceptionKind) {
            APIException.ErrorKind.NETWORK -> "Network Error"
            APIException.ErrorKind.SOCKET_TIMEOUT -> "Network Slow"
            APIException.ErrorKind.INVALID_REQUEST -> "Invalid request"
            APIException.ErrorKind.INVALID_RESPONSE -> "Invalid Response"
            APIException.ErrorKind.NULL,
            APIException.ErrorKind.UNEXPECTED,
            APIException.ErrorKind.CONVERSION,
            APIException.ErrorKind.CACHE_EXCEPTION -> "Something wend wrong"
            else -> "Error: " + errorCode +
                    ", Message" + message
        }
        // The error text is shown before the subclass handler runs.
        showError(errorString)
        handleFailure(apiException)
    }

    private fun showError(errorMessage: String) {
    }

}
