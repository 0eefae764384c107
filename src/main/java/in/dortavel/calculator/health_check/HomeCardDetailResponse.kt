/*
 * Maps one product card's brand, product line, product, price and release data from JSON with
 * short keys. The properties without SerializedName have no fixed key and are public vars that
 * callers can set after parsing.
 */
package `in`.dortavel.calculator.health_check

import com.google.gson.annotations.SerializedName
import `in`.dortavel.core.common.api.BaseResponse
import product.VariantFlags

class HomeCardDetailResponse : BaseResponse() {
    @SerializedName("bn")
    var brandName: String? = null

    @SerializedName("bid")
    var brandId: Int = 0

    @SerializedName("bbdc")
    var buybackDeviceCount: String? = null

    @SerializedName("bbmp")
    var buybackMaximumPrice: Double? = null

    @SerializedName("bin")
    var brandImageName: String? = null

    var brandImageUri: String? = null

    @SerializedName("pln")
    var productLineName: String? = null

    @SerializedName("pli")
    var productLineId: Int = 0

    @SerializedName("plin")
    var productLineImageName: String? = null

    @SerializedName("pn")
    var productName: String? = null

    @SerializedName("pi")
    var productId: String? = null

    @SerializedName("php")
    var productMaximumMarkedPrice: Double = 0.0

    @SerializedName("pin")
    var productImageName: String? = null

    var productImageUri: String? = null

    @SerializedName("rpsp")
    var repairMaximumPrice: Double? = null

    @SerializedName("ry")
    var releaseYear: Long = 0

    @SerializedName("rm")
    var releaseMonth: Int = 0
        /**
         * The private setter leaves releaseMonth writable only from inside the class and by Gson's
         * reflection during parsing.
         */
        private set

    @SerializedName("parid")
    var parentId: String? = null

    @SerializedName("services")
    var services: IntArray? = null

    @SerializedName("vir")
    var variant: Byte? = null

    var releasedDate: String?=null

    var productSpecsDetail: String?=null

    /**
     * True only when variant was sent and equals VariantFlags.present(); a missing "vir" key gives
     * false.
     */
    fun hasVariant(): Boolean {
        return null != variant && variant == VariantFlags.Companion.present()
    }

}
