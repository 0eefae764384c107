/*
 * One filter entry holding a field name, a type string and a Value.
 */
package com.solralio.partnersapp.app.api.request

data class FilterRequestItem(
        val field: String,
        val type: String,
        val value: Value
)
