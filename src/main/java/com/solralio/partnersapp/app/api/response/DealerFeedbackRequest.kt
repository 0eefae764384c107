/*
 * A request body built on KtBaseApiRequest that sends a deal id and a device-picked flag, which
 * Gson writes under short keys.
 */
package com.solralio.partnersapp.app.api.response

import com.google.gson.annotations.SerializedName
import com.solralio.partnersapp.app.api.request.KtBaseApiRequest

class DealerFeedbackRequest : KtBaseApiRequest() {

    @SerializedName("id")
    var dealId: Int? = null

    @SerializedName("idp")
    var isDevicePicked: Boolean? = false

}
