/*
 * Declares the escalation endpoints as a Retrofit interface. They list escalations and their
 * available and resolve actions, fetch filter options and refund types, and post marks,
 * resolutions and escalations to RM. Each call builds its request from its own arguments, with no
 * state shared between calls.
 */
package app.remote.api

import com.solralio.partnersapp.app.api.kotlin.response.KtApiBooleanResponse
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseCollectionResponse
import com.solralio.partnersapp.app.api.response.FilterCollectionResponse
import com.solralio.partnersapp.resource.deal.dealdetails.response.RefundTypeResponse
import com.solralio.partnersapp.resource.escalation.request.EscalationFilterRequest
import com.solralio.partnersapp.resource.escalation.request.EscalationMarkRequest
import com.solralio.partnersapp.resource.escalation.request.EscalationResolveRequest
import com.solralio.partnersapp.resource.escalation.response.EscalationActionResponse
import com.solralio.partnersapp.resource.escalation.response.EscalationResolveActionResponse
import com.solralio.partnersapp.resource.escalation.response.EscalationResponse
import com.solralio.partnersapp.resource.requote.request.EscalateToRMRequest

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

import kotlinx.coroutines.Deferred

interface EscalationApi {
    @GET("/escalation/action-list")
    fun getEscalationActions(
        @Query("id") dealId: Int
    ): Deferred<Response<KtBaseCollectionResponse<EscalationActionResponse>>>

    /**
     * Paged by offset and pageSize. tag, status and serviceNo are each dropped when null, so
     * passing all three as null sends only the paging values, such as ?offset=0&pageSize=20.
     */
    @GET("/escalation/list")
    fun getEscalations(
        @Query("offset") offset: Int,
        @Query("pageSize") pageSize: Int,
        @Query("tag") tag: String?,
        @Query("status") status: String?,
        @Query("serviceNo") serviceNo: String?
    ): Deferred<Response<KtBaseCollectionResponse<EscalationResponse>>>

    @POST("/escalation/resolve")
    fun resolveEscalation(
        @Body request: EscalationResolveRequest?
    ): Deferred<Response<KtApiBooleanResponse>>

    @POST("/escalation")
    fun markEscalation(
        @Body request: EscalationMarkRequest?
    ): Deferred<Response<KtApiBooleanResponse>>

    /**
     * Unlike getDealFilters in DealApi, which is a parameterless GET, this POSTs a request object
     * yet returns the same FilterCollectionResponse type.
     */
    @POST("/escalation/filter")
    fun getEscalationFilters(
        @Body filterName: EscalationFilterRequest?
    ): Deferred<Response<FilterCollectionResponse>>

    /**
     * The escalation id is sent under the query key id, the same key getEscalationActions uses for
     * a deal id.
     */
    @GET("/escalation/resolve-action-list")
    fun getResolveActions(
        @Query("id") escalation: Int
    ): Deferred<Response<KtBaseCollectionResponse<EscalationResolveActionResponse>>>

    @GET("/escalation/refundtype-list")
    fun getRefundTypes(): Deferred<Response<KtBaseCollectionResponse<RefundTypeResponse>>>

    /**
     * Posts under /quote/ rather than /escalation/, using a request type from the requote package.
     */
    @POST("/quote/escalate")
    fun escalateToRm(
        @Body request: EscalateToRMRequest?
    ): Deferred<Response<KtApiBooleanResponse>>
}
