// Stand-in for the maker's network SDK in.solralio.api.kotlin (not served): base of request bodies.
package `in`.solralio.api.kotlin.request

abstract class APIRequest {
    @Transient
    open var version: String? = null

    /** Whether the request may be sent to a server of the given version. */
    open fun isValid(version: String?): Boolean = true
}
