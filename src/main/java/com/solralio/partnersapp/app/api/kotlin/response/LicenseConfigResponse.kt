/*
 * License settings that Gson parses: a type number that defaults to 1 when its key is absent, plus
 * nullable strings for a public key, support contacts and the group encrypt key.
 */
package com.solralio.partnersapp.app.api.kotlin.response

import com.google.gson.annotations.SerializedName

import `in`.dortavel.core.common.api.BaseResponse

class LicenseConfigResponse : BaseResponse() {
    @SerializedName("t")
    var licenseType: Int = 1
    @SerializedName("pk")
    var publicKey: String? = null
    @SerializedName("smn")
    var supportMobileNo: String? = null
    @SerializedName("smail")
    var supportMail: String? = null
    @SerializedName("gek")
    var groupEncryptKey: String? = null
}
