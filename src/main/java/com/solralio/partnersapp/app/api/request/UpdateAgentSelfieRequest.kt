/*
 * Request body with a deal id and a selfie string array, keyed id and isel; the array defaults to
 * null.
 */
package com.solralio.partnersapp.app.api.request

import com.google.gson.annotations.SerializedName

class UpdateAgentSelfieRequest : KtBaseApiRequest() {
    @SerializedName("id")
    var dealId: Int = 0
    @SerializedName("isel")
    var agentImageSelfieList: Array<String?>? = null
}
