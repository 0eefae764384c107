/*
 * Request body carrying a single deal id, serialized by Gson as dealId.
 */
package com.solralio.partnersapp.app.api.request

import com.google.gson.annotations.SerializedName

class DoorStepOtpRequest : KtBaseApiRequest() {
    @SerializedName("dealId")
    var dealId: Int = 0
}
