/*
 * Configures a service for the "cas" group: construction fixes the API class and installs a
 * context interceptor, and auth requests take their URLs from the config but a hard-coded group
 * name.
 */
package com.dortavel.logistics3p.api.service

import android.content.Context
import com.dortavel.logistics3p.api.base.Logistics3P
import `in`.solralio.api.kotlin.response.APIResponse
import `in`.solralio.api.kotlin.service.AuthRequestData
import z.ApiInterceptor as ContextInterceptor

internal open class L3PCasModuleService<U, L : APIResponse?>(val apiClass: Class<U>, var appContext: Context, config: Logistics3P.Config) : L3PKtBaseAuthService<U, L>(appContext, config) {
    init {
        addInterceptor(ContextInterceptor(appContext))
    }

    override var api: Class<U>
        get() = apiClass
        // the API class is fixed by the constructor
        set(value) {}

    override val authRequestData: AuthRequestData
        get() = AuthRequestData(
            config.authUrl,
            config.authEndUrl,
            config.apiUrl,
            "cas",
            serviceIdentifier
        )

    /**
     * Always null, so the auth request is built without a service identifier.
     */
    private val serviceIdentifier: String?
        get() = null
}
