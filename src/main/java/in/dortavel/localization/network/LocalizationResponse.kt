package `in`.dortavel.localization.network

import `in`.solralio.api.kotlin.response.APIResponse

/**
 * The translation server's answer for one namespace and language: where the strings file can be
 * downloaded and the MD5 checksum of its content.
 */
class LocalizationResponse : APIResponse() {
    /**
     * Null when the response carries no checksum; downloadURL likewise.
     */
    var fileMD5: String? = null
    var downloadURL: String? = null
}
