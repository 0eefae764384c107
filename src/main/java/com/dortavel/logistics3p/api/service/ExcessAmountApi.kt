/*
 * Declares Retrofit endpoints to fetch a deal's allotted excess amount by id, log an extra amount
 * and submit one, each as a Deferred HTTP Response.
 */
package com.dortavel.logistics3p.api.service

import com.dortavel.logistics3p.api.request.L3PLogExtraAmountRequest
import com.dortavel.logistics3p.api.request.L3PSubmitExcessAmountRequest
import com.dortavel.logistics3p.api.response.KtApiBooleanResponse
import com.dortavel.logistics3p.api.response.L3PAAllottedExtraAmountResponse
import com.dortavel.logistics3p.api.response.L3PSubmitExtraAmountResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import kotlinx.coroutines.Deferred

interface ExcessAmountApi {
    /**
     * Without a leading slash this path is resolved relative to the base URL's path, while the two
     * POST paths starting with "/" resolve from the host root.
     */
    @GET("deal/fetch/excess-amount")
    fun fetchExcessAmount(@Query("id") id: Int): Deferred<Response<L3PAAllottedExtraAmountResponse>>

    @POST("/deals/log/extra-amount")
    fun logExtraAmount(@Body request: L3PLogExtraAmountRequest): Deferred<Response<KtApiBooleanResponse>>

    @POST("/deal/submit/excess-amount")
    fun submitExcessAmount(@Body extraAmountRequest: L3PSubmitExcessAmountRequest): Deferred<Response<L3PSubmitExtraAmountResponse>>
}
