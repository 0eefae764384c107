package `in`.dortavel.license

import common.GekRequestWrapper

import `in`.dortavel.license.utils.LicenseGekEncryptedRequest

import kotlinx.coroutines.Deferred

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit API interface for license authentication requests.
 *
 * Provides endpoints for different authentication types:
 * - [postUserAuth] - User-based authentication
 * - [postClientKey] - Client code authentication
 * - [postIpAddress] - IP-based authentication
 * - [postCertificate] - Certificate/encrypted authentication
 *
 * @see LicenseManager
 */
interface LicenseApi {

    /**
     * Authenticates using user credentials (LICENSE_USER_AUTH).
     *
     * @param licenseRequest Request containing group key
     * @return API call returning license token response
     */
    @POST("v1/license/license-token")
    fun postUserAuth(@Body licenseRequest: LicenseUserAuthRequest): Deferred<Response<LicenseResponse>>


    /**
     * Authenticates using client code (LICENSE_CLIENT_CODE_AUTH).
     *
     * @param licenseRequest Request containing the client code
     * @return API call returning license token response
     */
    @POST("/v1/license/license-token/client-key")
    fun postClientKey(@Body licenseRequest: LicenseClientCodeRequest): Deferred<Response<LicenseResponse>>

    /**
     * Authenticates using IP-based verification (LICENSE_GEK_IP).
     *
     * @param licenseRequest IP-based request
     * @return API call returning license token response
     */
    @POST("v1/license/license-token/ip-address")
    fun postIpAddress(@Body licenseRequest: GekRequestWrapper): Deferred<Response<LicenseResponse>>

    /**
     * Authenticates with an encrypted group key (LICENSE_GEK_ENCRYPTED).
     *
     * @return API call returning license token response
     */
    @POST("v1/license/license-token/certificate")
    fun postCertificate(@Body licenseRequest: LicenseGekEncryptedRequest): Deferred<Response<LicenseResponse>>
}
