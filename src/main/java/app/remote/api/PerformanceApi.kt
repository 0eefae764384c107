/*
 * Declares the Retrofit endpoints for performance data: one unpaged read of the user's figures and
 * two paged reads that send offset and pageSize as query parameters. Each call returns a Deferred
 * wrapping a Retrofit Response, so callers await it and check the HTTP status before reading the
 * body.
 */
package app.remote.api

import com.solralio.partnersapp.resource.performance.api.response.PerformanceCollectionResponse
import com.solralio.partnersapp.resource.performance.api.response.PerformanceDetailResponse
import com.solralio.partnersapp.resource.performance.api.response.UserPerformanceResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

import kotlinx.coroutines.Deferred

/**
 * No method here takes a request body, so every value reaches the server through the URL query
 * string; the detail call uses the exact key performance_id, unlike the camelCase paging keys.
 */
interface PerformanceApi {

    /**
     * Get user performance .
     *
     * @return Return a [UserPerformanceResponse] if successfull
     */
    @GET("/performance/user")
    fun getUserPerformance(): Deferred<Response<UserPerformanceResponse>>

    /**
     * Get performance detail.
     *
     * @return Return a [PerformanceDetailResponse] if successfull
     */
    @GET("/performance/detail")
    fun getPerformanceDetail(@Query("performance_id")
                             performance_id: Int,
                             @Query("offset")
                             offset: Int,
                             @Query("pageSize")
                             pageSize: Int): Deferred<Response<PerformanceDetailResponse>>

    /**
     * List performance details.
     *
     * @return Return a [PerformanceCollectionResponse] if successfull
     */
    @GET("/performance/list")
    fun listPerformance(@Query("offset")
                        offset: Int,
                        @Query("pageSize")
                        pageSize: Int): Deferred<Response<PerformanceCollectionResponse>>

}
