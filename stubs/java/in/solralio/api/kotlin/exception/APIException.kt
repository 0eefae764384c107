// Stand-in for the maker's network SDK in.solralio.api.kotlin (not served): the failure of one API call.
package `in`.solralio.api.kotlin.exception

import `in`.solralio.api.kotlin.response.APIResponse

/**
 * A failed call: [kind] tells what failed; for HTTP failures [code] is the status and [error] the
 * error body the server sent, when it could be read.
 */
open class APIException : Exception {

    enum class ErrorKind {
        NETWORK, CONVERSION, SOCKET_TIMEOUT, HTTP, INVALID_REQUEST, INVALID_RESPONSE, INVALID_AUTH_URL,
        DORTAVEL_ALERT, CACHE_EXCEPTION, UNEXPECTED, NULL
    }

    val kind: ErrorKind
    val code: Int
    var error: APIError? = null
    var isRetryRequired: Boolean = false
    /** The parsed answer that carried the failure (e.g. an alert to show), when there was one. */
    var response: APIResponse? = null

    constructor(kind: ErrorKind, message: String?) : this(kind, message, null)

    constructor(kind: ErrorKind, message: String?, cause: Throwable?) : super(message, cause) {
        this.kind = kind
        this.code = 0
    }

    @JvmOverloads
    constructor(kind: ErrorKind, code: Int, message: String?, error: APIError? = null) : super(message) {
        this.kind = kind
        this.code = code
        this.error = error
    }

    fun hasError(): Boolean = error != null
}
