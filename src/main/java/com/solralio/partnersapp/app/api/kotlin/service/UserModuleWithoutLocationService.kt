/*
 * Open base that fixes api to the constructor's class and turns off the location requirement; it
 * does not override serviceGroup, which MarketPlaceConfigService sets to lego.
 */
package com.solralio.partnersapp.app.api.kotlin.service

import android.content.Context

import com.solralio.partnersapp.app.api.kotlin.KtBaseAuthService

import `in`.solralio.api.kotlin.response.APIResponse

open class UserModuleWithoutLocationService<U, L : APIResponse>(val apiClass: Class<U>,
                                                         val appContext: Context) : KtBaseAuthService<U, L>(appContext) {

    // api class is fixed by the constructor; assignments are ignored
    override var api: Class<U>
        get() = apiClass
        set(value) {}

    override val isLocationRequired: Boolean
        get() = false

}
