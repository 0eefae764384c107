/*
 * Declares three Retrofit POST calls that each send one request object as the body and return a
 * Deferred Response for the caller to await; the status and summary calls decode into the same
 * QuoteResponse type.
 */
package app.remote.api

import com.solralio.partnersapp.app.api.request.QuoteCompareRequest
import com.solralio.partnersapp.app.api.response.QuoteCompareResponse
import com.solralio.partnersapp.resource.requote.request.CalculatorQuoteRequestData
import com.solralio.partnersapp.resource.requote.request.QuoteStatusRequest
import com.solralio.partnersapp.resource.requote.response.QuoteResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

import kotlinx.coroutines.Deferred

interface QuoteApi {
    /**
     * Get the requote status.
     *
     * @return Return a [QuoteResponse]
     */
    @POST("/quote/requote-status")
    fun getRequoteStatus(@Body request: QuoteStatusRequest?): Deferred<Response<QuoteResponse>>

    /**
     * Summary posts to the quote-v3 path rather than /quote, yet its reply is read as the same
     * QuoteResponse.
     */
    @POST("/quote-v3/summary")
    fun getQuoteSummary(@Body request: CalculatorQuoteRequestData?): Deferred<Response<QuoteResponse>>

    @POST("/deals/compare")
    fun compareDeals(@Body request: QuoteCompareRequest?) : Deferred<Response<QuoteCompareResponse>>
}
