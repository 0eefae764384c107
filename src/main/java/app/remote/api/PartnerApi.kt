package app.remote.api

import com.solralio.partnersapp.app.api.kotlin.response.KtApiBooleanResponse
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseCollectionResponse
import com.solralio.partnersapp.app.api.response.UploadImageResponse
import com.solralio.partnersapp.resource.partner.PartnerInfoRequest
import com.solralio.partnersapp.resource.partner.model.PartnerInfoResponse
import com.solralio.partnersapp.resource.partner.request.AddServiceAreaRequest
import com.solralio.partnersapp.resource.partner.request.AddUserRequest
import com.solralio.partnersapp.resource.partner.request.ApprovePartnerProfileImageRequest
import com.solralio.partnersapp.resource.partner.request.DeleteServiceAreaRequest
import com.solralio.partnersapp.resource.partner.request.PartnerAgentProfileImageApproveRequest
import com.solralio.partnersapp.resource.partner.request.PartnerAgentProfileImageRejectRequest
import com.solralio.partnersapp.resource.partner.request.PartnerCreateRequest
import com.solralio.partnersapp.resource.partner.request.RejectPartnerProfileImageRequest
import com.solralio.partnersapp.resource.partner.request.SubmitDocumentRequest
import com.solralio.partnersapp.resource.partner.request.UpdateUserRequest
import com.solralio.partnersapp.resource.partner.response.DocumentInfoResponse
import com.solralio.partnersapp.resource.partner.response.PartnerAgentsResponse
import com.solralio.partnersapp.resource.partner.response.PartnerCreateInfoResponse
import com.solralio.partnersapp.resource.partner.response.PartnerResponse
import com.solralio.partnersapp.resource.partner.response.ServiceAreaInfoResponse

import okhttp3.MultipartBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

import kotlinx.coroutines.Deferred

interface PartnerApi {

    /**
     * Retrive service area information.
     *
     * @return Return a [ServiceAreaInfoResponse] if successfull
     */
    @GET("/partner/servicearea-info")
    fun getServiceAreaInfo(): Deferred<Response<ServiceAreaInfoResponse>>

    /**
     * Submit document info.
     *
     * @return Return a [KtApiBooleanResponse] if successfull
     */
    @POST("/partner/submit-document")
    fun submitDocument(@Body request: SubmitDocumentRequest?): Deferred<Response<KtApiBooleanResponse>>

    /**
     * Retrieve the document information for a specific partner.
     *
     * @param partnerId Partner Id
     *
     * @return Return a [DocumentInfoResponse] if successfull
     */
    @GET("/partner/view-document")
    fun getDocumentInfo(
        @Query("partnerId") partnerId: Int
    ): Deferred<Response<DocumentInfoResponse>>

    /**
     * Retrieve create info about partner.
     *
     * @return Return a [PartnerCreateInfoResponse] if successfull
     */
    @GET("/partner/create-info")
    fun getCreateInfo(): Deferred<Response<PartnerCreateInfoResponse>>

    /**
     * List agents of a partner.
     *
     * @param partnerId Id of the partner
     * @param offset Offset of the list of agents
     * @param pageSize Page size of the list of agents
     *
     * @return Return a collection of [PartnerAgentsResponse] if successfull
     */
    @GET("/partner/agent-list")
    fun listAgents(
        @Query("partnerId") partnerId: Int,
        @Query("offset") offset: Int,
        @Query("pageSize") pageSize: Int
    ): Deferred<Response<KtBaseCollectionResponse<PartnerAgentsResponse>>>

    /**
     * Add user.
     *
     * @return Return a [KtApiBooleanResponse] if successfull
     */
    @POST("/partner/add-user")
    fun addUser(@Body payload: AddUserRequest?): Deferred<Response<KtApiBooleanResponse>>

    /**
     * Reject Partner Profile Image.
     *
     * @return Return a [KtApiBooleanResponse] if successfull
     */
    @POST("/partner/reject-profile-image")
    fun rejectPartnerProfileImage(@Body request: RejectPartnerProfileImageRequest?): Deferred<Response<KtApiBooleanResponse>>

    /**
     * Retrive information about partner.
     *
     * @param payload Partner info request
     *
     * @return Return a [PartnerInfoResponse] if successfull
     */
    @POST("/partner/info")
    fun getPartnerInfo(@Body payload: PartnerInfoRequest?): Deferred<Response<PartnerInfoResponse>>

    /**
     * Approve agent's profile image.
     *
     * @return Return a [KtApiBooleanResponse] if successfull
     */
    @POST("/partner/agent-approve-image")
    fun approveAgentProfileImage(@Body payload: PartnerAgentProfileImageApproveRequest?): Deferred<Response<KtApiBooleanResponse>>

    /**
     * Retrive information about partner.
     *
     * @param partnerId Id of the partner
     *
     * @return Return a [PartnerResponse] if successfull
     */
    @GET("/partner/view")
    fun getPartner(
        @Query("partnerId") partnerId: Int
    ): Deferred<Response<PartnerResponse>>

    /**
     * Create a partner.
     *
     * @return Return a [KtApiBooleanResponse] if successfull
     */
    @POST("/partner/create")
    fun createPartner(@Body request: PartnerCreateRequest?): Deferred<Response<KtApiBooleanResponse>>

    /**
     * Update a partner.
     *
     * @return Return a [KtApiBooleanResponse] if successfull
     */
    @POST("/partner/update")
    fun updatePartner(@Body request: PartnerCreateRequest?): Deferred<Response<KtApiBooleanResponse>>

    /**
     * Approve Partner Profile Image.
     *
     * @return Return a [KtApiBooleanResponse] if successfull
     */
    @POST("/partner/approve-profile-image")
    fun approvePartnerProfileImage(@Body request: ApprovePartnerProfileImageRequest?): Deferred<Response<KtApiBooleanResponse>>

    /**
     * Update partner user.
     *
     * @return Return a [KtApiBooleanResponse] if successfull
     */
    @POST("/partner/update-user")
    fun updatePartnerUser(@Body payload: UpdateUserRequest?): Deferred<Response<KtApiBooleanResponse>>

    @Multipart
    @POST("/partner/update-profile-picture")
    fun uploadPartnerProfilePicture(@Part file: MultipartBody.Part?,
                                    @Query("partnerId") partnerId: Int): Deferred<Response<KtApiBooleanResponse>>

    /**
     * Upload an image.
     *
     * @return Return a [UploadImageResponse] if successfull
     */
    @Multipart
    @POST("/partner/upload-image")
    fun uploadImage(@Part file: MultipartBody.Part?): Deferred<Response<UploadImageResponse>>

    /**
     * Add a new service area.
     *
     * @return Return a [KtApiBooleanResponse] if successfull
     */
    @POST("/partner/add-servicearea")
    fun addServiceArea(@Body request: AddServiceAreaRequest?): Deferred<Response<KtApiBooleanResponse>>

    /**
     * Delete servicearea. Remove a service area.
     *
     * @return Return a [KtApiBooleanResponse] if successfull
     */
    @POST("/partner/delete-servicearea")
    fun deleteServiceArea(@Body request: DeleteServiceAreaRequest?): Deferred<Response<KtApiBooleanResponse>>

    /**
     * Reject agent's profile image.
     *
     * @return Return a [KtApiBooleanResponse] if successfull
     */
    @POST("/partner/agent-reject-image")
    fun rejectAgentProfileImage(@Body payload: PartnerAgentProfileImageRejectRequest?): Deferred<Response<KtApiBooleanResponse>>

    /**
     * Retrive agent view .
     *
     * @param agentId Id of the agent
     *
     * @return Return a [PartnerAgentsResponse] if successfull
     */
    @GET("/partner/agent-view")
    fun getAgentView(@Query("agentId") agentId: Int): Deferred<Response<PartnerAgentsResponse>>


    @GET("/partner/list")
    fun listPartners(@Query("offset") offset: Int,
                     @Query("pageSize") pageSize: Int,
                     @Query("partnerName") partnerName: String?): Deferred<Response<KtBaseCollectionResponse<PartnerResponse>>>
}
