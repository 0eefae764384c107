/*
 * Service for marketplace calls: it fixes the API class, installs a context interceptor, uses the
 * hard-coded group "market-place" in auth requests, and adds the user auth token header before the
 * base execute adds the language header.
 */
package com.dortavel.logistics3p.api.service

import android.content.Context
import android.text.TextUtils
import com.dortavel.logistics3p.api.base.Logistics3P
import `in`.solralio.api.kotlin.response.APIResponse
import `in`.solralio.api.kotlin.service.AuthRequestData
import `in`.solralio.api.kotlin.network.ApiCallback
import z.ApiInterceptor as ContextInterceptor

internal open class MktpUserModuleService<U, L : APIResponse?>(val apiClass: Class<U>, val appContext: Context, config: Logistics3P.Config) : L3PKtBaseAuthService<U, L>(appContext, config) {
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
            "market-place",
            serviceIdentifier
        )

    override fun execute(callback: ApiCallback<U, L>) {
        // A null or empty token sends the request without X-User-Auth; no installer header is
        // added here.
        if (!TextUtils.isEmpty(config.authToken)) {
            addHeader("X-User-Auth", config?.authToken.toString())
        }
        super.execute(callback)
    }

    private val serviceIdentifier: String?
        get() = null
}
