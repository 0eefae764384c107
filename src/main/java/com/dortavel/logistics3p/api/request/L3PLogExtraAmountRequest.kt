/*
 * Request body carrying a deal id and an amount, sent by Gson under the keys "did" and "amt";
 * isValid accepts any input.
 */
package com.dortavel.logistics3p.api.request

import com.dortavel.logistics3p.api.base.L3PBaseRequest
import com.google.gson.annotations.SerializedName

class L3PLogExtraAmountRequest : L3PBaseRequest() {
    @SerializedName("did")
    var dealId = 0

    @SerializedName("amt")
    var amount = 0

    override fun isValid(validationString: String?): Boolean {
        return true
    }
}
