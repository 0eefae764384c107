/*
 * Extends ParamItem with the fields of one part: label, image, required flag, error text, span
 * size and three diagnose result ids, each bound to a short JSON key. The class holds data only.
 * Its toString prints the Part-specific fields, leaves out spanSize and the inherited ones, and
 * takes its result from no other method.
 */
package `in`.dortavel.calculator.model.master

import com.google.gson.annotations.SerializedName

class Part : ParamItem() {

    @SerializedName("pl")
    val label: String? = null

    /**
     * This is stored as a Byte, so it can only hold values from -128 to 127.
     */
    @SerializedName("pv")
    val partVisibility: Byte = 0

    @SerializedName("ir")
    val isRequired: Boolean = false

    @SerializedName("iu")
    val imageUri: String? = null

    @SerializedName("in")
    val imageName: String? = null

    @SerializedName("vt")
    val errorMessage: String? = null

    @SerializedName("dk")
    val diagnoseKey: String? = null

    @SerializedName("dp")
    val diagnoseSuccessId: Int = 0

    @SerializedName("df")
    val diagnoseFailureId: Int = 0

    @SerializedName("dnr")
    val diagnoseNoResultId: Int = 0

    @SerializedName("ss")
    val spanSize: Int = 0

    fun isValid(condition: String?, isStrict: Boolean,partial:Boolean): Boolean {
        return true
    }

    /**
     * String fields are wrapped in single quotes, and a null one prints as the word null. For
     * example, label "Cap" gives label='Cap' and a null imageUri gives imageUri='null'.
     */
    override fun toString(): String {
        return "Part{" +
                "label='" + label + '\''.toString() +
                ", partVisibility=" + partVisibility +
                ", isRequired=" + isRequired +
                ", imageUri='" + imageUri + '\''.toString() +
                ", imageName='" + imageName + '\''.toString() +
                ", errorMessage='" + errorMessage + '\''.toString() +
                ", diagnoseKey='" + diagnoseKey + '\''.toString() +
                ", diagnoseSuccessId=" + diagnoseSuccessId +
                ", diagnoseFailureId=" + diagnoseFailureId +
                ", diagnoseNoResultId=" + diagnoseNoResultId +
                '}'.toString()
    }
}
