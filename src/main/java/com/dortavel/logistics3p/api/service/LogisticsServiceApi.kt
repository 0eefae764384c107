/*
 * Declares the Retrofit endpoints for the logistics flow: server time, the manual calculator page,
 * document verification and image upload, order negotiation, app functionality flags, marketplace
 * quotes, CEC transaction lookup, quote completion, pickup cancellation, manual IMEI check and
 * document type lists. Each method returns a Deferred wrapping the HTTP Response, to be awaited by
 * a coroutine caller; several declare the Response or its body as nullable, so callers must
 * null-check both levels.
 */
package com.dortavel.logistics3p.api.service

import com.dortavel.logistics3p.api.request.L3PDocumentVerificationSubmitRequest
import com.dortavel.logistics3p.api.request.L3PNegotiateRequest
import com.dortavel.logistics3p.api.request.L3PQuoteCompleteRequest
import com.dortavel.logistics3p.api.request.L3PQuoteFailRequest
import com.dortavel.logistics3p.api.request.L3PSaveDocumentRequest
import com.dortavel.logistics3p.api.request.L3PUuidVerifyRequest
import com.dortavel.logistics3p.api.response.CalculatorQuoteRequestData
import com.dortavel.logistics3p.api.response.L3PAppFunctionalityList
import com.dortavel.logistics3p.api.response.L3PDocumentTypeResponse
import com.dortavel.logistics3p.api.response.L3PDocumentVerificationResponse
import com.dortavel.logistics3p.api.response.L3PDocumentVerificationSubmitResponse
import com.dortavel.logistics3p.api.response.L3PKtBooleanResponse
import com.dortavel.logistics3p.api.response.L3POtexCompleteResponse
import com.dortavel.logistics3p.api.response.L3PQuoteResponse
import com.dortavel.logistics3p.api.response.L3PServerTimeResponse
import com.dortavel.logistics3p.api.response.L3PTransactionSubmitResponse
import com.dortavel.logistics3p.api.response.L3PUuidVerifyResponse
import `in`.solralio.api.kotlin.response.RawResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import kotlinx.coroutines.Deferred

interface LogisticsServiceApi {

    @GET("/v1/time")
    fun getServerTime(): Deferred<Response<L3PServerTimeResponse>?>

    /**
     * Retrofit leaves out any query parameter whose value is null, so e.g. passing only orderId
     * and tag yields a URL with just those two parameters.
     */
    @GET("/v1/manual/calculator")
    fun getManualCalculator(
            @Query("orderId") orderID: String?,
            @Query("tag") tag: String?,
            @Query("platform") platform: String?,
            @Query("quoteId") pqid: String?
    ): Deferred<Response<RawResponse?>?>

    @POST("/v1/document-verification")
    fun submitDocumentVerification(@Body l3PDocumentVerificationSubmitRequest: L3PDocumentVerificationSubmitRequest): Deferred<Response<L3PDocumentVerificationSubmitResponse?>?>

    @GET("/v1/document-verification")
    fun getDocumentVerification(@Query("txnId") txnId: String?): Deferred<Response<L3PDocumentVerificationResponse?>?>

    @POST("/v1/save-doc-images2")
    fun saveDocumentImages(@Body l3PSaveDocumentRequest: L3PSaveDocumentRequest): Deferred<Response<L3PKtBooleanResponse?>?>

    /**
     * Same upload as saveDocumentImages but with the source as an extra path segment, e.g. source
     * "app" posts to /v1/save-doc-images2/app.
     */
    @POST("/v1/save-doc-images2/{source}")
    fun saveDocumentImagesBySource(
            @Path("source") source: String,
            @Body l3PSaveDocumentRequest: L3PSaveDocumentRequest
    ): Deferred<Response<L3PKtBooleanResponse?>?>

    @PUT("/v1/negotiate/order")
    fun negotiateOrder(@Body l3PNegotiateRequest: L3PNegotiateRequest?): Deferred<Response<L3PKtBooleanResponse>?>

    /**
     * The parameter is named serviceNo but is sent as the query key "oid".
     */
    @GET("/v1/app-functionality")
    fun getAppFunctionalities(
            @Query("oid") serviceNo: String
    ): Deferred<Response<L3PAppFunctionalityList?>?>

    /**
     * Unlike the other paths this one has no leading slash, so Retrofit appends it to the base
     * URL's path instead of the host root.
     */
    @POST("v1/manual/mktp/quote")
    fun requestManualMktpQuote(@Body request: CalculatorQuoteRequestData?): Deferred<Response<L3PQuoteResponse>>

    /**
     * txnId fills the {cec} path segment; adm is omitted from the URL when allowDeviceMismatch is
     * null, while true or false is sent as text.
     */
    @GET("/v1/cec/{cec}")
    fun getCecTransaction(
            @Path("cec") txnId: String,
            @Query("oid") orderId: String,
            @Query("adm") allowDeviceMismatch: Boolean?,
            @Query("source") source: String
    ): Deferred<Response<L3PTransactionSubmitResponse?>>

    @POST("/v1/otex/complete")
    fun completeOtexQuote(@Body l3POtexCompleteRequest: L3PQuoteCompleteRequest?): Deferred<Response<L3POtexCompleteResponse>>

    @POST("/v1/cancelPickup")
    fun cancelPickup(@Body l3PQuoteFailRequest: L3PQuoteFailRequest): Deferred<Response<L3PKtBooleanResponse?>>

    @POST("/v1/cec/manual/imei")
    fun verifyManualImei(@Body l3PUuidVerifyRequest: L3PUuidVerifyRequest): Deferred<Response<L3PUuidVerifyResponse?>?>

    /**
     * Both booleans are non-null and so always sent, e.g. isAadharVerified=false; only id can be
     * left out by passing null.
     */
    @GET("/v1/doc-group2")
    fun getDocumentTypes(
            @Query("id") subCategory: String?,
            @Query("isAadharVerified") isAadharVerified: Boolean,
            @Query("isInvoiceRequired") isInvoiceRequired: Boolean
    ): Deferred<Response<L3PDocumentTypeResponse>?>

    /**
     * Adds the source as a path segment before the same query parameters as getDocumentTypes.
     */
    @GET("/v1/doc-group2/{source}")
    fun getDocumentTypesBySource(
            @Path("source") source: String,
            @Query("id") subCategory: String?,
            @Query("isAadharVerified") isAadharVerified: Boolean,
            @Query("isInvoiceRequired") isInvoiceRequired: Boolean
    ): Deferred<Response<L3PDocumentTypeResponse>?>


}
