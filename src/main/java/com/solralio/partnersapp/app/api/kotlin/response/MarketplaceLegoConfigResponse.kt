package com.solralio.partnersapp.app.api.kotlin.response

import com.google.gson.annotations.SerializedName

class MarketplaceLegoConfigResponse : MarketplaceConfigBaseResponse() {
    /**
     * Starts as an empty config rather than null, so a response without "res" still gives a
     * non-null resource holding defaults.
     */
    @SerializedName("res")
    var resource: LegoConfigResponse = LegoConfigResponse()
}
