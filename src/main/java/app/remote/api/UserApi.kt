package app.remote.api

import com.solralio.partnersapp.app.api.kotlin.response.KtApiBooleanResponse
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseCollectionResponse
import com.solralio.partnersapp.app.api.request.ModifyAgentRequest
import com.solralio.partnersapp.app.api.response.AuthResponse
import com.solralio.partnersapp.app.api.response.BalanceResponse
import com.solralio.partnersapp.app.api.response.DownloadDocumentInfResponse
import com.solralio.partnersapp.app.api.response.OtpResponse
import com.solralio.partnersapp.app.api.response.UploadUserProfilePictureResponse
import com.solralio.partnersapp.app.api.response.UserIdResponse
import com.solralio.partnersapp.app.api.response.UserLoginResponse
import com.solralio.partnersapp.app.api.response.UserResponse
import com.solralio.partnersapp.login.request.UserLoginRequest
import com.solralio.partnersapp.resource.deal.dealdetails.request.CustomerNumberRequest
import com.solralio.partnersapp.resource.payment.request.PaymentCheckStatusRequest
import com.solralio.partnersapp.resource.payment.response.GenerateOrderIdResponse
import com.solralio.partnersapp.resource.payment.response.GenerateVirtualACResponse
import com.solralio.partnersapp.resource.payment.response.PaymentGatewayAccountResponse
import com.solralio.partnersapp.resource.request_no.response.LeadRequestResponse

import okhttp3.MultipartBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

import kotlinx.coroutines.Deferred

interface UserApi {

    /**
     * Authenticate with an OTP.
     */
    @FormUrlEncoded
    @POST("/v1/auth/otp/authenticate")
    fun authenticateOtp(@Field("mn") phoneNumber: String?,
                        @Field("otp") otp: String?,
                        @Field("deviceId") deviceId: String?,
                        @Field("rid") requestId: String?,
                        @Field("sern") serviceName: String?,
                        @Field("serv") serviceVersion: String?): Deferred<Response<AuthResponse>>

    /**
     * Send an OTP.
     */
    @FormUrlEncoded
    @POST("/v1/auth/otp/send")
    fun sendOtp(@Field("mn") mobileNumber: String?,
                @Field("nt") notationType: String?,
                @Field("sern") serverName: String?,
                @Field("serv") serverVersion: String?): Deferred<Response<OtpResponse>>

    /**
     * Create agent.
     */
    @POST("/users/create-agent")
    fun createAgent(@Body request: ModifyAgentRequest?): Deferred<Response<KtApiBooleanResponse>>

    /**
     * Delete agent.
     *
     * @param agentId Id of the agent
     * @return If successfull, returns [KtApiBooleanResponse], otherwise Exception
     */
    @POST("/users/deleteagent/{id}")
    fun deleteAgent(@Path("id")
                    agentId: Int): Deferred<Response<KtApiBooleanResponse>>

    /**
     * Destroy user.
     */
    @POST("/users/destroy")
    fun destroyUser(@Body payload: String?): Deferred<Response<KtApiBooleanResponse>>

    /**
     * Generate order id.
     *
     * @param accountId Account id
     * @param amount Amount
     * @param transactionCharge Transaction charge
     * @return If success, returns [GenerateOrderIdResponse] object, otherwise exception
     */
    @GET("/users/order-id")
    fun generateOrderId(@Query("ai") accountId: Int,
                        @Query("amt") amount: Double,
                        @Query("tc") transactionCharge: Double): Deferred<Response<GenerateOrderIdResponse>>

    /**
     * Fetch pg mode from server.
     *
     * @return If success, returns [PaymentGatewayAccountResponse] object, otherwise exception
     */
    @GET("/users/pg-mode")
    fun getPaymentGatewayMode(): Deferred<Response<PaymentGatewayAccountResponse>>

    /**
     * Fetch user profile.
     *
     * @param balanceOnly If user profile only returns balance
     * @return If success, returns [UserResponse] object, otherwise exception
     */
    @GET("/users/user-profile")
    fun getUserProfile(@Query("balanceOnly")
                       balanceOnly: Int): Deferred<Response<UserResponse>>

    /**
     * Get user balance.
     *
     * @return [BalanceResponse]
     */
    @GET("/users/balance")
    fun getBalance(): Deferred<Response<BalanceResponse>>

    /**
     * Get user id card.
     *
     * @return If success [UserIdResponse], otherwise exception
     */
    @GET("/users/user-id-card")
    fun getUserIdCard(): Deferred<Response<UserIdResponse>>

    /**
     * Get virtual account no.
     *
     * @param accountId Account id
     * @return If success, returns [GenerateVirtualACResponse] object, otherwise exception
     */
    @GET("/users/virtual-account-no")
    fun getVirtualAccountNo(@Query("ai")
                            accountId: Int): Deferred<Response<GenerateVirtualACResponse>>

    /**
     * Check txn status.
     *
     * @param request Information about payment check status
     * @return If success returns true, otherwise false
     */
    @POST("/users/check-transaction-status")
    fun checkTransactionStatus(@Body request: PaymentCheckStatusRequest?): Deferred<Response<KtApiBooleanResponse>>

    /**
     * List customer request number.
     *
     * @param offset Offest of the list of customer request number
     * @param pageSize Limit of the list of customer request number
     * @param leadStatus Status to filter by
     * @param serviceNo Service number to search
     *
     * @return Return a collection of [LeadRequestResponse] if successfull
     */
    @GET("/request-number/to-be-resolve")
    fun listToBeResolvedRequests(@Query("offset") offset: Int,
                                 @Query("pageSize") pageSize: Int,
                                 @Query("status") leadStatus: String?,
                                 @Query("serviceNo") serviceNo: String?): Deferred<Response<KtBaseCollectionResponse<LeadRequestResponse>>>

    /**
     * List customer request number.
     *
     * @param offset Offest of the list of customer request number
     * @param pageSize Limit of the list of customer request number
     * @param leadStatus Status to filter by
     * @param serviceNo Service number to search
     *
     * @return Return a collection of [LeadRequestResponse] if successfull
     */
    @GET("/request-number/resolved")
    fun listResolvedRequests(@Query("offset") offset: Int,
                             @Query("pageSize") pageSize: Int,
                             @Query("status") leadStatus: String?,
                             @Query("serviceNo") serviceNo: String?): Deferred<Response<KtBaseCollectionResponse<LeadRequestResponse>>>

    /**
     * Login.
     *
     * @param request User login request
     * @return If success, UserLoginResponse
     */
    @POST("/users/login")
    fun login(@Body request: UserLoginRequest?): Deferred<Response<UserLoginResponse>>

    /**
     * Get view purchase receipt.
     *
     * @param depositId Id of the purchase receipt
     * @return If success, returns [DownloadDocumentInfResponse] object, otherwise exception
     */
    @GET("/purchase-receipt/index")
    fun getPurchaseReceipt(@Query("id") depositId: Int?): Deferred<Response<DownloadDocumentInfResponse>>

    /**
     * Request the customer number of a deal.
     */
    @POST("/deals/request-customer-no")
    fun requestCustomerNumber(@Body payload: CustomerNumberRequest?): Deferred<Response<KtApiBooleanResponse>>

    /**
     * Update agent.
     *
     * @param agentId Id of the agent
     * @param payload Information about an agent
     * @return If successfull, returns [KtApiBooleanResponse], otherwise Exception
     */
    @POST("/users/updateagent/{id}")
    fun updateAgent(@Path("id") agentId: Int,
                    @Body payload: ModifyAgentRequest?): Deferred<Response<KtApiBooleanResponse>>

    /**
     * Upload user profile picture.
     *
     * @param part Multipart part of the user profile picture
     * @return If successfull, returns [UploadUserProfilePictureResponse], otherwise Exception
     */
    @Multipart
    @POST("/users/upload-profile-picture")
    fun uploadUserProfilePicture(@Part part: MultipartBody.Part?): Deferred<Response<UploadUserProfilePictureResponse>>
}
