package com.solralio.partnersapp.app.api.kotlin.service

import android.content.Context

import com.solralio.partnersapp.app.api.kotlin.KtBaseAuthService

import `in`.solralio.api.kotlin.response.APIResponse

/**
 * Service bound to the "cas" group with no location requirement; both the api class and the group
 * ignore reassignment.
 */
open class CasModuleServiceKt<U, L : APIResponse>(val apiClass: Class<U>, val appContext: Context) : KtBaseAuthService<U, L>(appContext) {
    // api class is fixed by the constructor; assignments are ignored
    override var api: Class<U>
        get() = apiClass
        set(value) {}

    /**
     * Always false, so requests from this service are not tied to a location.
     */
    override val isLocationRequired: Boolean
        get() = false

    // service group is fixed; assignments are ignored
    override var serviceGroup: String
        get() = "cas"
        set(value) {}

}
