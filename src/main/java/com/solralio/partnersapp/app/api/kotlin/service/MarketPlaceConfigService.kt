/*
 * Reuses UserModuleWithoutLocationService, so location is not required, but targets the lego
 * service group and returns its own constructor's API class as api.
 */
package com.solralio.partnersapp.app.api.kotlin.service

import android.content.Context

import `in`.solralio.api.kotlin.response.APIResponse

class MarketPlaceConfigService<U, L : APIResponse>(val marketplaceApiClass: Class<U>,
                                       val marketplaceContext: Context) : UserModuleWithoutLocationService<U, L>(marketplaceApiClass, marketplaceContext) {
    override var serviceGroup: String = "lego"

    // api class is fixed by the constructor; assignments are ignored
    override var api: Class<U>
        get() = marketplaceApiClass
        set(value) {}
}
