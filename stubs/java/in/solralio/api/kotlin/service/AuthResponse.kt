// Stand-in for the maker's network SDK in.solralio.api.kotlin (not served): the auth server's answer.
package `in`.solralio.api.kotlin.service

import com.google.gson.annotations.SerializedName

/**
 * The token and the service groups it opens; a group's URL is [AuthAPIService.getUrl].
 */
class AuthResponse {
    @SerializedName("access_token") var accessToken: String? = null
    @SerializedName("expires_in") var expiresIn: Int = 0
    @SerializedName("ser") var serviceGroups: Array<ServiceGroup>? = null
    @SerializedName("isp") private var isp: Int = 0

    val isPublic: Boolean get() = isp == 1

    class ServiceGroup {
        @SerializedName("key") var name: String? = null
        @SerializedName("is") private var secure: Int = 0
        @SerializedName("si") var identifier: String? = null

        val isSecure: Boolean get() = secure == 1
    }
}
