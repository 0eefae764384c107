/*
 * Describes a rule that Gson parses: display text (title, subtitle, help text, image URL), a
 * priority, an expression string and the RuleQuestionData entries it holds. Every property has a
 * private setter, so only the class itself can change it once parsing is done, and isValid returns
 * true for any arguments.
 */
package `in`.dortavel.calculator.model.master

import com.google.gson.annotations.SerializedName

import `in`.dortavel.core.common.api.BaseResponse

class RuleResponse : BaseResponse() {
    @SerializedName("t")
    var title: String? = null
        private set

    @SerializedName("ht")
    var helpText: String? = null
        private set

    @SerializedName("img")
    var imageUrl: String? = null
        private set

    @SerializedName("st")
    var subTitle: String? = null
        private set

    @SerializedName("pr")
    var priority = 0
        private set

    @SerializedName("exp")
    var expression: String? = null
        private set

    @SerializedName("q")
    var questions: List<RuleQuestionData>? = null
        private set
    fun isValid(condition: String?, isStrict: Boolean, partial: Boolean): Boolean {
        return true
    }
}
