/*
 * Configures a KtBaseAuthService for the csv-manager service group: the API class comes from the
 * constructor, location is not required, and an ApiInterceptor is added during construction.
 */
package com.solralio.partnersapp.app.api.kotlin.service

import android.content.Context

import com.solralio.partnersapp.app.api.kotlin.KtBaseAuthService

import `in`.solralio.api.kotlin.response.APIResponse

import z.ApiInterceptor

open class CsvModuleService<U, L : APIResponse>(val apiClass: Class<U>,
                                              val appContext: Context) : KtBaseAuthService<U, L>(appContext) {

    // api class is fixed by the constructor; assignments are ignored
    override var api: Class<U>
        get() = apiClass
        set(value) {}

    override val isLocationRequired: Boolean
        get() = false

    /**
     * A plain var, so unlike api it can be reassigned.
     */
    override var serviceGroup: String = "csv-manager"

    init {
        addInterceptor(ApiInterceptor(appContext))
    }


}
