/*
 * Holds the Gson-serialized body of a quote request, mapping device, product, brand, pincode,
 * exchange, referrer and UTM fields to short JSON keys. Subclasses can add fields, and Keep stops
 * shrinking from renaming fields that Gson reads by reflection. Nullable fields start null and
 * numeric ones start at zero until callers assign them.
 */
package com.solralio.partnersapp.resource.requote.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import `in`.dortavel.calculator.CalculatorUtil
import `in`.dortavel.calculator.api.SelectedOption
import `in`.solralio.api.kotlin.request.APIRequest

@Keep
open class BaseQuoteDataRequest : APIRequest() {

    @SerializedName(value = "did")
    var deviceId: String? = null

    @SerializedName(value = "pid")
    var productId: String? = null

    @SerializedName(value = "bid")
    var brandId: Int = 0

    @SerializedName(value = "pli")
    var productLineId: Int = 0

    @SerializedName(value = "bn")
    var brandName: String? = null

    @SerializedName(value = "pn")
    var productName: String? = null

    @SerializedName(value = "pln")
    var productLineName: String? = null

    @SerializedName(value = "sum")
    var summaryRequire: Byte = 0

    @SerializedName(value = "udid")
    var udid: String? = null

    @SerializedName("cid")
    var calId: String? = null

    @SerializedName("pin")
    var pincode: String? = null

    /**
     * Nullable Int rather than 0, so an exchange product that was never set stays null instead of
     * carrying a zero id.
     */
    @SerializedName("epid")
    var exchangeProductId: Int? = null

    @SerializedName("ebid")
    var exchangeBrandId: Int? = null

    @SerializedName("pqid")
    var partialQuoteId: String? = null

    @SerializedName("rf")
    var referrer: String? = null

    @SerializedName("usrc")
    var utmSource: String? = null

    @SerializedName("umdm")
    var utmMedium: String? = null

    @SerializedName("gclid")
    var gclid: String? = null

    @SerializedName("ucgn")
    private var utmCampaign: String? = null

    @SerializedName("uctnt")
    private var utmContent: String? = null

    @SerializedName("utrm")
    private var utmTerm: String? = null

    /**
     * Computed once when the instance is constructed, so it reflects the rooted status at that
     * moment and cannot be reassigned.
     */
    @SerializedName("ri")
    val rootedInfo = CalculatorUtil.deviceRootedString()

    @SerializedName("cece")
    var cecEnable: Boolean = false

    /**
     * The list references are fixed and both lists start empty, so callers add options in place
     * rather than replacing the lists.
     */
    @SerializedName("exp")
    val extraParamOption = ArrayList<SelectedOption>()

    @SerializedName("plc")
    val selectedOptions = ArrayList<SelectedOption>()

    @SerializedName("icd")
    var currentDevice: Int = 0

    /**
     * Transient, so Gson skips it and it is only used locally.
     */
    @Transient
    var buybackMaximumPrice: Double = 0.0

    /**
     * Accepts every status, including null, by always returning true.
     */
    override fun isValid(status: String?): Boolean {
        return true
    }
}
