/*
 * Models a product-line category that Gson parses, holding its parts, extra params, name, prompt,
 * subtitle and ordering values. getParamItemList merges the parts and params into one list sorted
 * by each item's order. It builds that list on its first call and keeps it in paramItemList, and
 * every later call returns the same list.
 */
package `in`.dortavel.calculator.model.master

import com.google.gson.annotations.SerializedName

import `in`.dortavel.core.common.api.BaseResponse

class ProductLineCategory : BaseResponse() {
    @SerializedName("plp")
    var parts: List<Part>? = null

    @SerializedName("cn")
    var categoryName: String? = null

    @SerializedName("pmt")
    var prompt: String? = null

    @SerializedName("plo")
    var productLineOrder = 0

    @SerializedName("st")
    var subTitle: String? = null
        private set

    @SerializedName("sod")
    var skipOnDiagnose: Byte = 0
        private set

    @SerializedName("exp")
    var params: List<ExtraParam>? = null

    /**
     * Stays null until the first getParamItemList call; changes to parts or params made after that
     * are not reflected, because the cached list is never rebuilt.
     */
    private var paramItemList: MutableList<ParamItem>? = null
    fun isValid(condition: String?, isStrict: Boolean, partial: Boolean): Boolean {
        return true
    }

    /**
     * Example: parts with orders 2 and 5 and a param with order 3 give [part 2, param 3, part 5];
     * if both lists are null or empty, the result is an empty list, which is cached like any
     * other.
     */
    fun getParamItemList(): List<ParamItem> {
        if (paramItemList == null) {
            paramItemList = ArrayList()
            if (parts != null && parts!!.isNotEmpty()) paramItemList!!.addAll(
                parts!!
            )
            if (params != null && params!!.size > 0) paramItemList!!.addAll(params!!)
            // Items with equal order keep their place: parts first, then params.
            paramItemList!!.sortWith(Comparator { item, item1 -> item.order.compareTo(item1.order) })
        }
        return paramItemList!!
    }

    override fun toString(): String {
        return "ProductLineCategory{" +
                "categoryName='" + categoryName + '\'' +
                ", prompt='" + prompt + '\'' +
                ", productLineOrder=" + productLineOrder +
                ", subTitle='" + subTitle + '\'' +
                ", parts=" + parts +
                ", params=" + params +
                ", paramItemList=" + paramItemList +
                '}'
    }
}
