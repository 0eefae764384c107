/*
 * Request body pairing a deal id with an excess amount under the Gson keys "id" and "exc-amt";
 * isValid accepts any input.
 */
package com.dortavel.logistics3p.api.request

import com.dortavel.logistics3p.api.base.L3PBaseRequest
import com.google.gson.annotations.SerializedName

class L3PSubmitExcessAmountRequest : L3PBaseRequest() {
    @SerializedName("id")
    var dealId = 0

    @SerializedName("exc-amt")
    var extraAmount = 0

    override fun isValid(validationString: String?): Boolean {
        return true
    }
}
