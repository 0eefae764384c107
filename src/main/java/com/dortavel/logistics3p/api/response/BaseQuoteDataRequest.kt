/*
 * Base Gson request body for a quote, mapping device, product, exchange, option and
 * campaign-tracking fields to short JSON keys. Callers set the public vars. The two option lists
 * are fixed instances that callers add to rather than replace. @Keep keeps code shrinking from
 * removing or renaming the class, which Gson's reflection relies on. isValid accepts any input.
 */
package com.dortavel.logistics3p.api.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import `in`.dortavel.calculator.CalculatorUtil
import `in`.dortavel.calculator.api.SelectedOption
import `in`.solralio.api.kotlin.request.APIRequest

@Keep
open class BaseQuoteDataRequest : APIRequest() {

    /**
     * Computed once, when the instance is built, by calling CalculatorUtil; as a val it cannot be
     * changed afterwards.
     */
    @SerializedName("ri")
    val rootedInfo: String = CalculatorUtil.deviceRootedString()

    @SerializedName("bn")
    var brandName: String? = null

    @SerializedName("bid")
    var brandId: Int = 0

    @SerializedName("pid")
    var productId: String? = null

    @SerializedName("did")
    var deviceId: String? = null

    @SerializedName("udid")
    var udid: String? = null

    @SerializedName("pn")
    var productName: String? = null

    @SerializedName("plc")
    val selectedOptions = arrayListOf<SelectedOption>()

    @SerializedName("exp")
    val extraParamOption = arrayListOf<SelectedOption>()

    @SerializedName("pli")
    var productLineId: Int = 0

    @SerializedName("pln")
    var productLineName: String? = null

    @SerializedName("rf")
    var referrer: String? = null

    @SerializedName("cid")
    var calId: String? = null

    /**
     * Nullable, unlike brandId, so these can stay unset instead of defaulting to 0.
     */
    @SerializedName("epid")
    var exchangeProductId: Int? = null

    @SerializedName("ebid")
    var exchangeBrandId: Int? = null

    /**
     * A Byte, so it is sent as a number rather than as a boolean.
     */
    @SerializedName("sum")
    var summaryRequire: Byte = 0

    @SerializedName("icd")
    var currentDevice: Int = 0

    @SerializedName("pqid")
    var partialQuoteId: String? = null

    @SerializedName("cece")
    var cecEnable: Boolean = false

    @SerializedName("pin")
    var pincode: String? = null

    @SerializedName("usrc")
    var utmSource: String? = null

    @SerializedName("umdm")
    var utmMedium: String? = null

    @SerializedName("gclid")
    var gclid: String? = null

    /**
     * Gson skips transient fields, so this value stays on the client and is never sent.
     */
    @Transient
    var buybackMaximumPrice: Double = 0.0

    /**
     * These are private with no accessors here, so code outside this class, subclasses included,
     * cannot set them.
     */
    @SerializedName("s")
    private var source: String? = null
    @SerializedName("oi")
    private var orderId: String? = null
    @SerializedName("uctnt")
    private var utmContent: String? = null
    @SerializedName("utrm")
    private var utmTerm: String? = null
    @SerializedName("ucgn")
    private var utmCampaign: String? = null

    override fun isValid(validationString: String?) = true
}
