// Stand-in for the maker's network SDK in.solralio.api.kotlin (not served): base of response bodies.
package `in`.solralio.api.kotlin.response

abstract class APIResponse {
    /** Whether the parsed body holds what the caller needs; an invalid body fails the call. */
    open fun isValid(fieldName: String?, isPublic: Boolean): Boolean = true
}
