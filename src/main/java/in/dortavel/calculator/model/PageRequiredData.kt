/*
 * Says whether moving to the next page is allowed, with an optional error message.
 */
package `in`.dortavel.calculator.model

class PageRequiredData(var isAllowNextPage: Boolean) {
    var errorMessage: String? = null

    constructor(allowNextPage: Boolean, errorMessage: String) : this(allowNextPage) {
        this.errorMessage = errorMessage
    }
}
