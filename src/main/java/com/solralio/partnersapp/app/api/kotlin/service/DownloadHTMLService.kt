/*
 * Builds a URL for the logistics service group from the base class's auth data; newUrl returns
 * null when auth, its group list or a matching group is missing.
 */
package com.solralio.partnersapp.app.api.kotlin.service

import android.content.Context

import com.solralio.partnersapp.app.api.kotlin.KtBaseAuthService

import `in`.solralio.api.kotlin.response.APIResponse

class DownloadHTMLService<U, L : APIResponse>(val apiClass: Class<U>,
                                              val appContext: Context) : KtBaseAuthService<U, L>(appContext) {
    override var serviceGroup: String = "logistics"

    // api class is fixed by the constructor; assignments are ignored
    override var api: Class<U>
        get() = apiClass
        set(value) {}

    val newUrl: String?
        get() {
            return if (auth != null && auth!!.serviceGroups != null) {
                auth?.serviceGroups?.forEach {
                    if(it.name == serviceGroup){
                        val isSecure = it.isSecure
                        val isPublic = auth!!.isPublic
                        val serviceIdentifier = it.identifier
                        // forEach is inline, so this return exits the getter itself: the first
                        // group whose name equals serviceGroup decides the URL.
                        return buildUrl(
                                isSecure,
                                isPublic,
                                serviceIdentifier,
                                authRequestData.data())
                    }
                }
                // Reached only when no group name matched.
                null
            } else null

        }


}
