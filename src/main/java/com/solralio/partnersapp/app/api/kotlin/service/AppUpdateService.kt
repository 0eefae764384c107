package com.solralio.partnersapp.app.api.kotlin.service

import com.solralio.partnersapp.app.api.response.AppUpdateResponse
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Asks whether a newer app version must or may be installed.
 */
interface AppUpdateService {

    @GET("/v1/app/update")
    fun checkUpdate(@Query("av") appVersion: String?,
                    @Query("ov") osVersion: String?,
                    @Query("did") deviceId: String?): Deferred<Response<AppUpdateResponse>>
}
