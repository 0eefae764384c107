/*
 * Declares a single Retrofit call that pages notifications by offset and pageSize, with a nullable
 * body type.
 */
package app.remote.api

import com.solralio.partnersapp.resource.notifications.response.NotificationCollectionDataResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

import kotlinx.coroutines.Deferred

interface NotificationApi {
    @GET("/notification/list")
    fun getNotifications(
        @Query("offset") offSet: Int,
        @Query("pageSize") pageSize: Int
    ): Deferred<Response<NotificationCollectionDataResponse?>>
}
