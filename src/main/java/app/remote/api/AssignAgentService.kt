package app.remote.api

import com.solralio.partnersapp.app.api.kotlin.response.KtApiBooleanResponse
import com.solralio.partnersapp.resource.deal.dealdetails.request.RescheduleApproveRequest
import com.solralio.partnersapp.resource.deal.dealdetails.request.RescheduleDisApproveRequest

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

import kotlinx.coroutines.Deferred

/**
 * Retrofit service for the agent's work on a deal.
 */
interface AssignAgentService {
    /**
     * Refuses the customer's reschedule and proposes the given slot, reason and date instead.
     */
    @POST("/deals/reschedule-disapprove")
    fun disapproveReschedule(
        @Body request: RescheduleDisApproveRequest
    ): Deferred<Response<KtApiBooleanResponse>>

    /** Accepts the customer's reschedule of the deal. */
    @POST("/deals/reschedule-approve")
    fun approveReschedule(
        @Body request: RescheduleApproveRequest
    ): Deferred<Response<KtApiBooleanResponse>>
}
