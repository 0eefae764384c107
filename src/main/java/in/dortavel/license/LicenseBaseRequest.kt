package `in`.dortavel.license

import `in`.solralio.api.kotlin.request.APIRequest

/**
 * Abstract base class for all license API requests.
 *
 * Extends [APIRequest] from the solralio API library; every license
 * request is treated as valid.
 *
 * @see LicenseClientCodeRequest
 * @see LicenseUserAuthRequest
 */
abstract class LicenseBaseRequest : APIRequest() {
    /**
     * Every license request passes validation regardless of the condition argument, including
     * null.
     */
    override fun isValid(condition: String?): Boolean {
        return true
    }
}
