// Stand-in for the maker's network SDK in.solralio.api.kotlin (not served): the error codes callers test.
package `in`.solralio.api.kotlin.exception

object ApiErrorCode {
    @JvmStatic fun genericErrorCode(): Int = 500
    @JvmStatic fun unauthorizedCode(): Int = 401
    @JvmStatic fun invalidTokenCode(): Int = 421
    @JvmStatic fun conflictCode(): Int = 409
    @JvmStatic fun dortavelAlertCode(): Int = 417
}
