package com.dortavel.logistics3p.resources.adhar.api

import com.dortavel.logistics3p.api.response.L3PKtBaseApiResponse
import com.google.gson.annotations.SerializedName

/**
 * The txnid and captcha returned here are the inputs for the send-OTP request.
 */
class L3pVerifyAdharNoResponse : L3PKtBaseApiResponse() {
    @SerializedName("msg")
    var msg: String? = ""

    @SerializedName("txnid")
    var transctionId: String? = ""

    @SerializedName("captcha")
    var captcha: String? = ""

    @SerializedName("s")
    var success = false
}
