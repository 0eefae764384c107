/*
 * Plain module service: it fixes the API class, installs a context interceptor at construction,
 * and inherits the base's auth data and language-header execute unchanged.
 */
package com.dortavel.logistics3p.api.service

import android.content.Context
import com.dortavel.logistics3p.api.base.Logistics3P
import `in`.solralio.api.kotlin.response.APIResponse
import z.ApiInterceptor as ContextInterceptor

internal open class L3PModuleService<U, L : APIResponse?>(val apiClass: Class<U>, var appContext: Context, config: Logistics3P.Config) : L3PKtBaseAuthService<U, L>(appContext, config) {
    init {
        // Installed once, when the instance is constructed.
        addInterceptor(ContextInterceptor(appContext))
    }

    override var api: Class<U>
        get() = apiClass
        // the API class is fixed by the constructor
        set(value) {}
}
