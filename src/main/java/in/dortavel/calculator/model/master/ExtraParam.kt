/*
 * Describes an extra input parameter that Gson parses, adding a label, a visibility byte, a
 * required flag and an error message to ParamItem; the setters are private, so only the class
 * itself can change these values.
 */
package `in`.dortavel.calculator.model.master

import com.google.gson.annotations.SerializedName

class ExtraParam : ParamItem() {
    @SerializedName("pl")
    var label: String? = null
        private set

    @SerializedName("pv")
    var extraParamVisibility: Byte = 0
        private set

    @SerializedName("ir")
    var isRequired = false
        private set

    @SerializedName("vt")
    var errorMessage: String? = null
        private set
    /**
     * Prefixes the inherited id with "_e", so an inherited id of "7" becomes "_e7"; a null
     * inherited id gives "_enull" through string concatenation.
     */
    override val id: String?
        get() = "_e" + super.id

    fun isValid(condition: String?, isStrict: Boolean, partial: Boolean): Boolean {
        return false
    }

    override fun toString(): String {
        return "ExtraParam{" +
                "label='" + label + '\'' +
                ", extraParamVisibility=" + extraParamVisibility +
                ", isRequired=" + isRequired +
                ", errorMessage='" + errorMessage + '\'' +
                '}'
    }
}
