package app.remote.api

import com.solralio.partnersapp.app.api.kotlin.response.KtApiBooleanResponse
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseCollectionResponse
import com.solralio.partnersapp.app.api.response.AgentResponse
import com.solralio.partnersapp.app.api.response.AssignAgentResponse
import com.solralio.partnersapp.app.api.response.UploadImgResponse
import com.solralio.partnersapp.resource.deal.dealdetails.request.RescheduleApproveRequest
import com.solralio.partnersapp.resource.deal.dealdetails.request.RescheduleDisApproveRequest

import okhttp3.MultipartBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

import kotlinx.coroutines.Deferred

/**
 * Retrofit service for the dealer's agents: the paged list, assigning a deal to an agent, the
 * agent photo upload and the reschedule approval or disapproval.
 */
interface AssignAgentService {

    /**
     * List the dealer's agents.
     *
     * @param offset Offset of the page
     * @param pageSize Size of the page
     */
    @GET("/users/agents")
    fun getAgents(@Query("offset") offset: Int,
                  @Query("pageSize") pageSize: Int): Deferred<Response<KtBaseCollectionResponse<AgentResponse>>>

    /**
     * Assign a deal to an agent.
     */
    @FormUrlEncoded
    @POST("/deals/assign-agent")
    fun assignAgent(@Field("dealId") dealId: Int,
                    @Field("agentId") agentId: Int): Deferred<Response<KtApiBooleanResponse>>

    /**
     * Move a deal to another agent.
     */
    @FormUrlEncoded
    @POST("/deals/reassign-agent")
    fun reassignAgent(@Field("dealId") dealId: Int,
                      @Field("agentId") agentId: Int): Deferred<Response<KtApiBooleanResponse>>

    /**
     * The agents a deal can be assigned to.
     */
    @GET("/deals/assignable-agents")
    fun getAssignableAgents(@Query("dealId") dealId: Int): Deferred<Response<KtBaseCollectionResponse<AssignAgentResponse>>>

    /**
     * Upload an agent's photo.
     *
     * @return The name the image is stored under, to send with the agent
     */
    @Multipart
    @POST("/users/upload-image")
    fun uploadImage(@Part part: MultipartBody.Part?): Deferred<Response<UploadImgResponse>>

    /**
     * Disapprove a requested reschedule.
     */
    @POST("/deals/reschedule-disapprove")
    fun disapproveReschedule(@Body request: RescheduleDisApproveRequest?): Deferred<Response<KtApiBooleanResponse>>

    /** Accepts the customer's reschedule of the deal. */
    @POST("/deals/reschedule-approve")
    fun approveReschedule(@Body request: RescheduleApproveRequest): Deferred<Response<KtApiBooleanResponse>>
}
