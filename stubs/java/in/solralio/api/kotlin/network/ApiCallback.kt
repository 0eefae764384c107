// Stand-in for the maker's network SDK in.solralio.api.kotlin (not served): the callback of one API call.
package `in`.solralio.api.kotlin.network

import `in`.solralio.api.kotlin.exception.APIException
import kotlinx.coroutines.Deferred
import retrofit2.Response

/**
 * One call through an AuthAPIService: [getAPIAsync] starts it on the service's API, then exactly one
 * of [onSuccess] or [onFailure] runs on the main thread, then [onComplete].
 */
abstract class ApiCallback<U, T> {

    abstract fun getAPIAsync(api: U): Deferred<Response<T>?>

    /** Runs on the caller's thread before the call goes out. */
    open fun onStart() {}

    abstract fun onSuccess(response: T, rawResponse: okhttp3.Response)

    abstract fun onFailure(e: APIException)

    abstract fun onComplete()

    /** A tag that the service sends with the call, telling the server which screen made it. */
    open fun getScenario(): String? = null

    /** Passed to the body's isValid with the scenario: whether the body is checked strictly. */
    open fun useStrictValidation(): Boolean = false
}
