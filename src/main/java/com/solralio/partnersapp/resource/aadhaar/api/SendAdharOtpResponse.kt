/*
 * Gson model of the send-OTP response that maps short JSON keys such as "txnid", "s" and "gstinl"
 * to named fields. Its strings start empty, status starts false and gstinList starts null.
 */
package com.solralio.partnersapp.resource.aadhaar.api

import com.google.gson.annotations.SerializedName
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse

class SendAdharOtpResponse : KtBaseApiResponse() {

    @SerializedName("txnid")
    var transactionId: String? = ""

    @SerializedName("dn")
    var documentNumber: String? = ""

    @SerializedName("on")
    var orderNumber: String? = ""

    @SerializedName("ss")
    var subStatus: String? = ""

    @SerializedName("msg")
    var message: String? = ""

    @SerializedName("s")
    var status: Boolean = false

    @SerializedName("gstinl")
    var gstinList: ArrayList<String>? = null

    @SerializedName("msgCode")
    var msgCode: String? = ""

    @SerializedName("captcha")
    var captcha: String? = ""
}
