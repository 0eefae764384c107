package common

import `in`.solralio.api.kotlin.exception.APIException

/**
 * Result of an unlock with a client key: the token status, or the error the licence server gave.
 */
interface LicenseResultCallback<T> {
    fun onUnlockSuccess(result: T)

    /**
     * Failures arrive as an APIException rather than as a T.
     */
    fun onError(exception: APIException)
}
