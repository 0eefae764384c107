/*
 * Service for user-scoped calls: it fixes the API class, installs a context interceptor, and
 * before each execute adds the user auth token header plus an installer header, then runs the base
 * execute, which also sets the language header.
 */
package com.dortavel.logistics3p.api.service

import android.content.Context
import android.text.TextUtils
import com.dortavel.logistics3p.api.base.Logistics3P
import `in`.solralio.api.kotlin.response.APIResponse
import `in`.solralio.api.kotlin.service.AuthRequestData
import `in`.solralio.api.kotlin.network.ApiCallback
import z.ApiInterceptor as ContextInterceptor

internal class L3pUserModuleService<U, L : APIResponse?>(val apiClass: Class<U>, var appContext: Context, config: Logistics3P.Config) : L3PKtBaseAuthService<U, L>(appContext, config) {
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
            config.serviceGroup,
            serviceIdentifier
        )

    override fun execute(callback: ApiCallback<U, L>) {
        // An empty or null token skips both headers, since the installer header is nested inside
        // this check; e.g. a null token with a non-null calculatorSource sends neither.
        if (!TextUtils.isEmpty(config.authToken)) {
            addHeader("X-User-Auth", config.authToken.toString())
            if (config.calculatorSource != null) {
                addHeader("x-app-installer", config.calculatorSource)
            }
        }
        super.execute(callback)
    }

    private val serviceIdentifier: String?
        get() = null
}
