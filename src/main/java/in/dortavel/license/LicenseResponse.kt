package `in`.dortavel.license

import com.google.gson.annotations.SerializedName

import `in`.solralio.api.kotlin.response.APIResponse

/**
 * Response model from the license API.
 *
 * Contains the license token received from successful authentication.
 *
 * @see LicenseApi
 */
@Suppress("MagicNumber")
class LicenseResponse : APIResponse() {
    /**
     * The JSON key must stay "licenseToken" for Gson to fill this field from the response body.
     */
    @SerializedName("licenseToken")
    var licenseToken: String? = null
        /**
         * Only Gson sets this by reflection. Callers can read it but never assign it.
         */
        private set

    /**
     * A response counts as valid exactly when a token was parsed. An empty string still passes,
     * while a missing field fails.
     */
    override fun isValid(condition: String?, isStrict: Boolean): Boolean {
        return (licenseToken != null)
    }

}
