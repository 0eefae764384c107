// Stand-in for the maker's network SDK in.solralio.api.kotlin (not served): where a service authenticates.
package `in`.solralio.api.kotlin.service

/**
 * [authUrl] is the base URL of the auth server and [authEndPoint] its token path; service URLs are
 * built from the auth answer's service groups and the domain [apiUrl], which [data] returns.
 */
class AuthRequestData(
    val authUrl: String?,
    val authEndPoint: String?,
    val apiUrl: String?,
    val serviceGroup: String?,
    val serviceIdentifier: String?
) {
    fun data(): String? = apiUrl
}
