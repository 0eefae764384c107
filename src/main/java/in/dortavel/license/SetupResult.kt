package `in`.dortavel.license

import androidx.annotation.Keep

import `in`.solralio.api.kotlin.exception.APIException

/**
 * Sealed class representing the result of a license setup operation.
 *
 * The license setup can either succeed or fail with an API exception.
 *
 * @param T The type of data returned on successful setup
 *
 * @see LicenseManager.setupLicense
 */
@Keep
sealed class SetupResult<T> {
    /**
     * Successful result
     * @param data Result of type T
     */
    data class SetupSuccess<T>(val data: T) : SetupResult<T>()

    /**
     * Error result
     * @param exception Exception containing the error information
     */
    data class SetupError<T>(val exception: APIException) : SetupResult<T>()
}
