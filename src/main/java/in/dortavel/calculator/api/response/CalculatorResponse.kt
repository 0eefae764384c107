/*
 * Holds the calculator configuration returned by the API, which Gson fills through the short JSON
 * key on each field. The controllers read categories, userSelectionMap and selectionType to build
 * pages. They check the rules list to choose whether a rule engine drives navigation, and they
 * pass the three ids to that engine.
 */
package `in`.dortavel.calculator.api.response

import com.google.gson.annotations.SerializedName

import `in`.dortavel.calculator.model.master.CalculatorResponseConfig
import `in`.dortavel.calculator.model.master.ProductLineCategory
import `in`.dortavel.calculator.model.master.RuleResponse
import `in`.dortavel.core.common.api.BaseResponse

class CalculatorResponse : BaseResponse() {

    @SerializedName("bid")
    var brandId: Int = 0
    @SerializedName("pid")
    var productId: Int = 0
    @SerializedName("plid")
    var productLineId: Int = 0
    @SerializedName("cid")
    var calId: String? = null
    @SerializedName("plc")
    var categories: List<ProductLineCategory>? = null
    @SerializedName("r")
    var rules: List<RuleResponse>? = null
    @SerializedName("cfg")
    var configPart: List<CalculatorResponseConfig>? = null
    @SerializedName("epcfg")
    var configEPart: List<CalculatorResponseConfig>? = null
    @SerializedName("st")
    var selectionType: String? = null
    /**
     * When preselecting, the controller compares only this map's values against variation ids and
     * ignores its keys.
     */
    @SerializedName("us")
    var userSelectionMap: Map<String, Int>? = null
    @SerializedName("sp")
    var showPrice: Boolean = false

    fun isValid(condition: String?, isStrict: Boolean, partial: Boolean): Boolean = true

    /**
     * selectionType, userSelectionMap and showPrice are not included in this text.
     */
    override fun toString(): String = "CalculatorResponse{" +
            "brandId=" + brandId +
            ", productId=" + productId +
            ", productLineId=" + productLineId +
            ", calId='" + calId + '\''.toString() +
            ", categories=" + categories +
            ", rules=" + rules +
            ", configPart=" + configPart +
            ", configEPart=" + configEPart +
            '}'.toString()
}
