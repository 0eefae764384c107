/*
 * Wraps a card's detail with the product and brand CDN URLs.
 */
package `in`.dortavel.calculator.health_check

import com.google.gson.annotations.SerializedName
import `in`.dortavel.core.common.api.BaseResponse

class HomeCardProduct : BaseResponse() {
    @SerializedName("dt")
    var productDetailResponse: HomeCardDetailResponse? = null

    @SerializedName("piu")
    var productCdnUrl: String? = null

    @SerializedName("biu")
    var brandCdnUrl: String? = null

    /**
     * Valid only when the "dt" object was present, whatever the arguments.
     */
    override fun isValid(condition: String?, isStrict: Boolean): Boolean {
        return productDetailResponse != null
    }
}
