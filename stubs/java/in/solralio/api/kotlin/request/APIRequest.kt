// Stand-in for the maker's network SDK in.solralio.api.kotlin (not served): base of request bodies.
package `in`.solralio.api.kotlin.request

abstract class APIRequest {
    /** The version of the request's form that the server reads (not sent in the body). */
    @Transient
    open var version: Int = 1

    /** Whether the request may be sent to a server of the given version. */
    open fun isValid(version: String?): Boolean = true
}
