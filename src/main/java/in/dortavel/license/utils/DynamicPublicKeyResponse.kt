/*
 * An API response that carries a public key, read from the JSON field "pk".
 */
package `in`.dortavel.license.utils

import com.google.gson.annotations.SerializedName
import `in`.solralio.api.kotlin.response.APIResponse

class DynamicPublicKeyResponse : APIResponse() {
    @SerializedName("pk")
    val publicKey: String? = null
}
