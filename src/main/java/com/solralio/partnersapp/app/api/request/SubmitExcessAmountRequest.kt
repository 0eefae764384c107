/*
 * Request body pairing a deal id with an excess amount, sent under the keys id and exc-amt.
 */
package com.solralio.partnersapp.app.api.request

import com.google.gson.annotations.SerializedName

class SubmitExcessAmountRequest : KtBaseApiRequest() {
    @SerializedName("id")
    var dealId: Int = 0
    @SerializedName("exc-amt")
    var extraAmount: Int = 0
}
