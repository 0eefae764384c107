package com.dortavel.logistics3p.api.service

import android.content.Context
import com.dortavel.logistics3p.api.base.Logistics3P
import `in`.solralio.api.kotlin.response.APIResponse

/**
 * Where the document templates (terms and conditions as HTML) are downloaded from: the SDK's
 * service group. The pages are fetched as plain text, outside the licensed calls.
 */
internal class L3PDownLoadHtmlService<U>(apiClass: Class<U>, appContext: Context, config: Logistics3P.Config) :
    L3PModuleService<U, APIResponse>(apiClass, appContext, config) {

    /** The service group's address (ending in "/"), or the SDK's domain before the app has authenticated. */
    fun getNewUrl(): String {
        // getUrl gives null before the app has authenticated, and the SDK's own domain is used
        // then.
        val url = getUrl(auth, authRequestData.serviceGroup, authRequestData.data()) ?: ("http://" + config.apiUrl)
        // Exactly one trailing slash results: "host/path//" and "host/path" both become
        // "host/path/".
        return url.trimEnd('/') + "/"
    }
}
