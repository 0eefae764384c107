/*
 * Response model mapping msg, txnid, captcha and s onto properties; keys absent from the JSON keep
 * the empty-string or false defaults.
 */
package com.dortavel.logistics3p.resources.adhar.api

import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse
import com.google.gson.annotations.SerializedName

class L3pVerifyAdharNoResponse : KtBaseApiResponse() {
    @SerializedName("msg")
    var msg: String? = ""

    @SerializedName("txnid")
    var transctionId: String? = ""

    @SerializedName("captcha")
    var captcha: String? = ""

    @SerializedName("s")
    var success = false
}
