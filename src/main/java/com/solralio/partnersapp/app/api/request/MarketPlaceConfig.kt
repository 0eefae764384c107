/*
 * Immutable holder of key, pin code, version, OS, SDK version and draft flag.
 */
package com.solralio.partnersapp.app.api.request

data class MarketPlaceConfig(
        val key: String,
        val pinCode: String,
        val version: String,
        val appOs: String,
        val sdkVersion: String,
        val isDraft: Boolean
)
