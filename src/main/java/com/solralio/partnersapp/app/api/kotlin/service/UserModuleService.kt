/*
 * Configures a KtBaseAuthService for the market-place group with the API class from the
 * constructor; unlike its sibling services it requires location, and it adds an ApiInterceptor
 * during construction.
 */
package com.solralio.partnersapp.app.api.kotlin.service

import android.content.Context

import com.solralio.partnersapp.app.api.kotlin.KtBaseAuthService

import `in`.solralio.api.kotlin.response.APIResponse

import z.ApiInterceptor

open class UserModuleService<U, L : APIResponse>(val apiClass: Class<U>,
                                              val appContext: Context) : KtBaseAuthService<U, L>(appContext) {

    // api class is fixed by the constructor; assignments are ignored
    override var api: Class<U>
        get() = apiClass
        set(value) {}

    override val isLocationRequired: Boolean
        get() = true

    override var serviceGroup: String = "market-place"

    init {
        addInterceptor(ApiInterceptor(appContext))
    }


}
