/*
 * Models the outcome of a license call as one of three sealed cases, so a `when` over a result
 * must handle a success with its response, a plain API error, or a failed regeneration.
 */
package `in`.dortavel.license.utils

import androidx.annotation.Keep
import `in`.dortavel.license.LicenseResponse
import `in`.solralio.api.kotlin.exception.APIException

@Keep
sealed class CompletionResult {
    data class Success(val data: LicenseResponse) : CompletionResult() {
        override fun toString(): String {
            return "Success(data=$data)"
        }
    }
    data class Error(val exception: APIException) : CompletionResult() {
        override fun toString(): String {
            return "Error(exception=$exception)"
        }
    }
    data class RegenerateFailed(val error: APIException) : CompletionResult() {
        override fun toString(): String {
            return "RegenerateFailed(error=$error)"
        }
    }
}
