/*
 * Request body carrying an order number and a document number, which Gson sends as "on" and
 * "docn"; both start empty.
 */
package com.solralio.partnersapp.resource.aadhaar.api

import com.google.gson.annotations.SerializedName
import com.solralio.partnersapp.app.api.request.KtBaseApiRequest

class VerifyAdharNoRequest : KtBaseApiRequest() {
    @SerializedName("on")
    var orderNo: String? = ""

    @SerializedName("docn")
    var documentNo: String? = ""
}
