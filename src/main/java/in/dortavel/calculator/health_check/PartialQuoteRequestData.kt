/*
 * Body of the three quote requests; @Keep stops shrinking from removing its fields.
 */
package `in`.dortavel.calculator.health_check

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class PartialQuoteRequestData {

    @SerializedName("did")
    var deviceId: String? = null

    /**
     * Sent with this default unless the caller overwrites it.
     */
    @SerializedName("pc")
    var pincode: String? = "122001"

    @SerializedName("_d")
    var data: String? = null

    @SerializedName("_k")
    var key: String? = null
}
