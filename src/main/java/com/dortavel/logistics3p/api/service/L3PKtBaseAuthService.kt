/*
 * Base for the module services: it pins the Android context, builds auth request data from the
 * config's URLs and service group, and on every execute adds an X-APP-LANG language header before
 * delegating to the inherited execute.
 */
package com.dortavel.logistics3p.api.service

import android.content.Context
import com.dortavel.logistics3p.api.base.Logistics3P
import `in`.dortavel.license.LicenseAPIService
import `in`.dortavel.localization.core.LanguageSetting
import `in`.solralio.api.kotlin.response.APIResponse
import `in`.solralio.api.kotlin.service.AuthRequestData
import `in`.solralio.api.kotlin.network.ApiCallback
import java.util.Locale

abstract class L3PKtBaseAuthService<U, L : APIResponse?>(private val appContext: Context, var config: Logistics3P.Config) : LicenseAPIService<U, L>() {

    override var context: Context
        get() = appContext
        // the context is fixed by the constructor
        set(value) {}

    override val authRequestData: AuthRequestData
        get() = AuthRequestData(
            config.authUrl,
            config.authEndUrl,
            config.apiUrl,
            config.serviceGroup,
            serviceIdentifier
        )

    private val serviceIdentifier: String?
        get() = null

    override fun execute(callback: ApiCallback<U, L>) {
        // Locale("en") is passed as the default, so its language code "en" is what reaches the
        // header whenever that default is used.
        val currentLanguage = LanguageSetting.getLanguageWithDefault(appContext, Locale("en")).language
        addHeader("X-APP-LANG", currentLanguage)
        super.execute(callback)
    }
}
