/*
 * Request body for a deal's extra amount; Gson writes the short keys did and amt.
 */
package com.solralio.partnersapp.app.api.request

import com.google.gson.annotations.SerializedName

class LogExtraAmountRequest : KtBaseApiRequest() {
    @SerializedName("did")
    var dealId: Int = 0
    @SerializedName("amt")
    var amount: Int = 0
}
