/*
 * Declares one parameterless GET that fetches unlock app URLs into a nullable response.
 */
package app.remote.api

import com.solralio.partnersapp.app.api.response.UnlockInfoResponse

import retrofit2.Response
import retrofit2.http.GET

import kotlinx.coroutines.Deferred

interface UnlockInfoApi {
    @GET("/i-cloud-check/app-urls")
    fun getUnlockAppUrls(): Deferred<Response<UnlockInfoResponse?>>
}
