/*
 * Response model that maps short JSON keys onto readable properties. Keys absent from the JSON
 * leave the defaults below: empty strings, a false status and a null gstinList.
 */
package com.dortavel.logistics3p.resources.adhar.api

import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class L3pSendAdharOtpResponse : KtBaseApiResponse() {
    @SerializedName("msg")
    var message: String? = ""

    @SerializedName("txnid")
    var transactionId: String? = ""

    @SerializedName("captcha")
    var captcha: String? = ""

    @SerializedName("s")
    var status = false

    @SerializedName("ss")
    var subStatus: String? = ""

    @SerializedName("gstinl")
    var gstinList: ArrayList<String?>? = null

    @SerializedName("on")
    var orderNumber: String? = ""

    @SerializedName("dn")
    var documentNumber: String? = ""
}
