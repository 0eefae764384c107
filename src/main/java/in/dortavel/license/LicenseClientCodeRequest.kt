package `in`.dortavel.license

/**
 * Request body for client code authentication.
 *
 * @property code The client code sent to the backend
 *
 * @see LicenseType.LICENSE_CLIENT_CODE_AUTH
 * @see LicenseApi.postClientKey
 */
@Suppress("MagicNumber")
class LicenseClientCodeRequest(
        val code: String
) : LicenseBaseRequest() {

}
