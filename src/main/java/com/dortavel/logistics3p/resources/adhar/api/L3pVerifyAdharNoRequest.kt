/*
 * Request body with a document number and an order number, serialized under docn and on; isValid
 * accepts any input.
 */
package com.dortavel.logistics3p.resources.adhar.api

import com.dortavel.logistics3p.api.base.L3PBaseRequest
import com.google.gson.annotations.SerializedName

class L3pVerifyAdharNoRequest : L3PBaseRequest() {
    @SerializedName("docn")
    var documentNo: String? = ""

    @SerializedName("on")
    var orderNo: String? = ""

    override fun isValid(s: String?): Boolean {
        return true
    }
}
