/*
 * Holds a part id and a variation id that Gson reads from the keys pid and vid, on top of the
 * BaseResponse fields.
 */
package `in`.dortavel.calculator.model.master

import com.google.gson.annotations.SerializedName

import `in`.dortavel.core.common.api.BaseResponse

class CalculatorResponseConfig : BaseResponse() {
    @SerializedName("pid")
    var partId = 0

    @SerializedName("vid")
    var variationId = 0
    /**
     * All three arguments are ignored; a new instance returns false because both ids start at 0,
     * and so does one where either id is 0 or negative.
     */
    fun isValid(condition: String?, isStrict: Boolean, partial: Boolean): Boolean {
        return partId > 0 && variationId > 0
    }

    override fun toString(): String {
        return "CalculatorResponseConfig{" +
                "partId=" + partId +
                ", variationId='" + variationId + '\'' +
                '}'
    }
}
