/*
 * A sealed, covariant wrapper for a token result, whose only case is a success that carries the
 * result.
 */
package `in`.dortavel.license.utils

import androidx.annotation.Keep

@Keep
sealed class LicenseTokenStatus<out R> {
    data class TokenSuccess<out R>(val result: R) : LicenseTokenStatus<R>() {
        override fun toString(): String {
            return "Success(result=$result)"
        }
    }
}
