/*
 * Gson model for a country and currency setup: a country code, a local currency, an integer locale
 * flag, and a nested value holding limits and regex patterns for mobile numbers and pincodes.
 */
package com.solralio.partnersapp.app.api.kotlin.response

import com.google.gson.annotations.SerializedName

import `in`.dortavel.core.common.api.BaseResponse

class CountryCurrencyConfigResponse : BaseResponse() {

    @SerializedName("cc")
    var countryCode: String? = null

    @SerializedName("cl")
    var currencyLocal: String? = null

    /**
     * Stays 0 when the "icl" key is missing from the JSON.
     */
    @SerializedName("icl")
    var isCurrencyLocaleRequire: Int = 0

    @SerializedName("val")
    var value: Value? = null

    class Max : BaseResponse() {

        /**
         * Both limits stay 0 when their keys are absent, so a 0 here can mean that no value was
         * sent.
         */
        @SerializedName("mn")
        var mobileNoMax: Int = 0

        @SerializedName("pc")
        var pincodeMax: Int = 0

    }

    class Value : BaseResponse() {

        @SerializedName("max")
        var max: Max? = null

        @SerializedName("mnr")
        var mobileNoRegex: String? = null

        @SerializedName("pcr")
        var pincodeRegex: String? = null

    }

}
