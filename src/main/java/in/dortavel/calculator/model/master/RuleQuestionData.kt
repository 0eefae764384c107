/*
 * Carries one question of a rule as Gson parses it: its id, a priority, the variation ids it
 * applies to and an extra-part flag, all with private setters.
 */
package `in`.dortavel.calculator.model.master

import com.google.gson.annotations.SerializedName

import `in`.dortavel.core.common.api.BaseResponse

class RuleQuestionData : BaseResponse() {
    @SerializedName("vid")
    var variationIds: List<Int>? = null
        private set

    @SerializedName("ep")
    var extraPart = false
        private set

    @SerializedName("qid")
    var id: String? = null
        private set

    @SerializedName("p")
    var priority = 0
        private set
    fun isValid(condition: String?, isStrict: Boolean, partial: Boolean): Boolean {
        return true
    }
}
