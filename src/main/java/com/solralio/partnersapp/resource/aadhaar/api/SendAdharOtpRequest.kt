/*
 * Request body whose captcha and txnId Gson serializes under those names; both start as empty
 * strings.
 */
package com.solralio.partnersapp.resource.aadhaar.api

import com.google.gson.annotations.SerializedName
import com.solralio.partnersapp.app.api.request.KtBaseApiRequest

class SendAdharOtpRequest : KtBaseApiRequest() {
    @SerializedName("captcha")
    var captcha: String? = ""

    @SerializedName("txnId")
    var txnId: String? = ""
}
