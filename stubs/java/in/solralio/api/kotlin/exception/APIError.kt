// Stand-in for the maker's network SDK in.solralio.api.kotlin (not served): the error body of a failed call.
package `in`.solralio.api.kotlin.exception

import com.google.gson.annotations.SerializedName

open class APIError(
    @SerializedName("code") var code: Int = 0,
    @SerializedName("message") var message: String? = null
)
