/*
 * Maps one parameter entry onto short JSON keys through Gson's @SerializedName. A chosen variation
 * id marks the question as skipped through isQuestionSkip, and Part extends this class with its
 * own fields.
 */
package `in`.dortavel.calculator.model.master

import com.google.gson.annotations.SerializedName

import `in`.dortavel.core.common.api.BaseResponse

open class ParamItem : BaseResponse() {

    @SerializedName("pid")
    open val id: String? = null

    @SerializedName("ed")
    val extraData: Map<String, String>? = null

    @SerializedName("pmt")
    val prompt: String? = null

    @SerializedName("en")
    val expressionName: String? = null

    @SerializedName("ht")
    val helpText: String? = null

    @SerializedName("po")
    val order: Int = 0

    @SerializedName("pt")
    val type: Int = 0

    @SerializedName("cdn")
    var contentDeliveryNetwork: String? = null
        /**
         * The protected setter stops outside code from reassigning the CDN value, so only this
         * class and its subclasses can change it.
         */
        protected set

    @SerializedName("pvr")
    val variations: List<Variation>? = null

    @SerializedName("sid")
    var selectedVariationId: Int? = null

    @SerializedName("sl")
    val showLable: Boolean = false

    /**
     * This is true whenever selectedVariationId is non-null, even when it is 0, so only setting it
     * back to null makes it false. Subclasses may override it.
     */
    open val isQuestionSkip: Boolean
        get() = selectedVariationId != null
}
