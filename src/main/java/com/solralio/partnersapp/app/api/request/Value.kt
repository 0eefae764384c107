/*
 * Holds start and end strings, a search term and a string list.
 */
package com.solralio.partnersapp.app.api.request

data class Value(
        val end: String,
        val list: List<String>,
        val search: String,
        val start: String)
