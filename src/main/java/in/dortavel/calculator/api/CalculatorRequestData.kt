/*
 * Builds the calculator request body, each field under a short Gson key. setSelectedOptions takes
 * the chosen options as a JSON string and, through the recursive toMap and toList, turns it into
 * plain maps and lists that Gson writes out under "sum". Other fields are set directly; loadRule
 * and enableHelp are fixed.
 */
package `in`.dortavel.calculator.api

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import `in`.dortavel.calculator.CalcConstant
import `in`.dortavel.core.common.api.BaseResponse

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

@Keep
class CalculatorRequestData : BaseResponse() {

    /**
     * Assigned only by setSelectedOptions, so it stays null until a parse succeeds.
     */
    @SerializedName("sum")
    var selectedOptions: Map<String, Any>? = null
        private set

    fun setSelectedOptions(selectedOptions: String) {
        // On invalid JSON the exception is printed and the earlier value is kept.
        try {
            val jsonObject = JSONObject(selectedOptions)
            this.selectedOptions = toMap(jsonObject)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SerializedName("bid")
    var brandId = 0

    @SerializedName("pc")
    var pinCode: String? = null

    @SerializedName("pid")
    var productId: String? = null

    @SerializedName("plid")
    var productLineId = 0

    @SerializedName("pn")
    var productName: String? = null

    @SerializedName("lr")
    val loadRule: Int = 2

    @SerializedName("eh")
    val enableHelp: Int = 1

    @SerializedName("bn")
    var brandName: String? = null

    @SerializedName("qi")
    var partialQuoteId: String? = null

    @SerializedName("srt")
    var serviceType = 2

    @SerializedName("tag")
    var calculatorTag: String = CalcConstant.CALCULATOR_TAG

    @SerializedName("icd")
    var isCurrentDevice: Int = 0

    companion object {
        // Converts a JSON object into a map, turning nested objects and arrays into maps and lists.
        @Throws(JSONException::class)
        fun toMap(jsonobj: JSONObject): Map<String, Any> {
            // A HashMap, so source key order is lost. For {"a":[1,{"b":2}]} the result maps a to
            // [1, {b=2}].
            val map: MutableMap<String, Any> = HashMap()
            val keys = jsonobj.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                // Keys come from the object itself, so each lookup finds a value; a JSON null
                // stays as JSONObject.NULL.
                var value = jsonobj[key]
                if (value is JSONArray) {
                    value = toList(value)
                } else if (value is JSONObject) {
                    value = toMap(value)
                }
                map[key] = value
            }
            return map
        }

        @Throws(JSONException::class)
        fun toList(array: JSONArray): List<Any?> {
            val list: MutableList<Any?> = ArrayList()
            for (i in 0 until array.length()) {
                // Elements are converted the same way as map values, so nested arrays become lists
                // of lists.
                var value = array[i]
                if (value is JSONArray) {
                    value = toList(value)
                } else if (value is JSONObject) {
                    value = toMap(value)
                }
                list.add(value)
            }
            return list
        }
    }
}
