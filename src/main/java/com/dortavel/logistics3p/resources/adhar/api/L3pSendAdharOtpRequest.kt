/*
 * Request body whose txnId and captcha Gson serializes under those names; isValid returns true for
 * any input.
 */
package com.dortavel.logistics3p.resources.adhar.api

import com.dortavel.logistics3p.api.base.L3PBaseRequest
import com.google.gson.annotations.SerializedName

class L3pSendAdharOtpRequest : L3PBaseRequest() {
    @SerializedName("txnId")
    var txnId: String? = ""

    @SerializedName("captcha")
    var captcha: String? = ""

    override fun isValid(s: String?): Boolean {
        return true
    }
}
