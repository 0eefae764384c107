/*
 * Declares the Retrofit endpoints for tests and quotes. Each call returns a Deferred, so the
 * Retrofit instance needs a coroutine call adapter, and callers await the result and check the
 * Response's HTTP status before reading the body.
 */
package `in`.dortavel.calculator.health_check

import `in`.solralio.api.kotlin.response.RawResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import kotlinx.coroutines.Deferred

interface DiagnoseApi {

    @GET("/v1/otex/tests")
    fun getTestsAsync(@Query("tag") otexTag: String): Deferred<Response<RawResponse>>

    @POST("/v1/otex/automate/quote")
    fun getQuote(@Body data: PartialQuoteRequestData): Deferred<Response<DiagnoseQuoteResponse>>

    @POST("/v1/otex/instant/automate/quote")
    fun getQuoteByPID(@Body data: PartialQuoteRequestData): Deferred<Response<DiagnoseQuoteResponse>>

    @POST("/v1/otex/udid/automate/pquote")
    fun getQuoteByUDID(@Body data: PartialQuoteRequestData): Deferred<Response<DiagnoseQuoteResponse>>
}
