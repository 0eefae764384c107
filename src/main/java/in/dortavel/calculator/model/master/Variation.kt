/*
 * Holds one selectable variation that Gson parses: a numeric id, a display name, an image URI and
 * image name, a prompt, help text, a group name, a prompt priority and a list of VariationHelp
 * entries, all with private setters.
 */
package `in`.dortavel.calculator.model.master

import com.google.gson.annotations.SerializedName

class Variation {
    @SerializedName("id")
    var id = 0
        private set

    @SerializedName("vl")
    var name: String? = null
        private set

    @SerializedName("iu")
    var imageUri: String? = null
        private set

    @SerializedName("in")
    var imageName: String? = null
        private set

    @SerializedName("pmt")
    var prompt: String? = null
        private set

    @SerializedName("ht")
    var helpText: String? = null
        private set

    @SerializedName("vgn")
    var groupName: String? = null
        private set

    @SerializedName("p")
    var promptPriority = 0
        private set

    @SerializedName("vh")
    var variationHelpList: List<VariationHelp>? = null
        private set

    /**
     * Prints only id, name and help text; the image, prompt, group, priority and help-list fields
     * are left out of the string.
     */
    override fun toString(): String {
        return "Variation{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", helpText='" + helpText + '\'' +
                '}'
    }
}
