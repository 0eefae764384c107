/*
 * Declares the dealer-side Retrofit endpoints: listing dealers for a deal, assigning or
 * reassigning a dealer, requesting lead approval, marking escalation priority and listing dealer
 * transactions. The methods are stateless and independent; parameters map to query strings or
 * serialized bodies.
 */
package app.remote.api

import com.solralio.partnersapp.app.api.kotlin.response.KtApiBooleanResponse
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseCollectionResponse
import com.solralio.partnersapp.app.api.request.AssignDealerRequest
import com.solralio.partnersapp.app.api.response.DealAssignData
import com.solralio.partnersapp.app.api.response.DealerListResponse
import com.solralio.partnersapp.resource.escalation.request.MarKEscalationPriorityRequest
import com.solralio.partnersapp.resource.request_no.request.LeadResolveRequest

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

import kotlinx.coroutines.Deferred

interface DealerApi {
    /**
     * Uses the same AssignDealerRequest as assignDealer; only the path differs.
     */
    @POST("/v1/reassign-dealer")
    fun reassignDealer(
        @Body request: AssignDealerRequest?
    ): Deferred<Response<KtApiBooleanResponse>>

    /**
     * dealId is a required query value. The nullable DealAssignData body means a successful reply
     * can still carry no data.
     */
    @GET("/dealer/list")
    fun getDealerList(
        @Query("dealId") dealId: Int
    ): Deferred<Response<DealAssignData?>>

    @POST("/deals/assign-dealer")
    fun assignDealer(
        @Body request: AssignDealerRequest?
    ): Deferred<Response<KtApiBooleanResponse>>

    @POST("/request-number/request-approval")
    fun requestLeadApproval(
        @Body request: LeadResolveRequest?
    ): Deferred<Response<KtApiBooleanResponse>>

    @POST("/escalation/mark-priority")
    fun markEscalationPriority(
        @Body request: MarKEscalationPriorityRequest?
    ): Deferred<Response<KtApiBooleanResponse>>

    @GET("/transactions/dealer-list")
    fun getDealerTransactions(): Deferred<Response<KtBaseCollectionResponse<DealerListResponse?>>>
}
