/*
 * Gson model for the reply to a number verification request, carrying a success flag, a
 * transaction id, a message, a captcha and a message code under short JSON keys.
 */
package com.solralio.partnersapp.resource.aadhaar.api

import com.google.gson.annotations.SerializedName
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse

class VerifyAdharNoResponse : KtBaseApiResponse() {

    @SerializedName("s")
    var success: Boolean = false

    @SerializedName("txnid")
    var transctionId: String? = ""

    @SerializedName("msg")
    var msg: String? = ""

    @SerializedName("captcha")
    var captcha: String? = ""

    @SerializedName("msgCode")
    var msgCode: String? = ""
}
