/*
 * A holder that Gson fills from the key "fun" with a nullable list of strings, on top of
 * BaseResponse.
 */
package com.solralio.partnersapp.app.api.kotlin.response

import com.google.gson.annotations.SerializedName

import `in`.dortavel.core.common.api.BaseResponse

class LegoFunctionalityList : BaseResponse() {
    @SerializedName("fun")
    val functionalityList: List<String>? = null
}
