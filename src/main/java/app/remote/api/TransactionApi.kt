package app.remote.api

import com.solralio.partnersapp.app.api.kotlin.response.KtApiBooleanResponse
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseCollectionResponse
import com.solralio.partnersapp.app.api.response.DownloadDocumentInfResponse
import com.solralio.partnersapp.app.api.response.ViewInvoiceInfResponse
import com.solralio.partnersapp.resource.payment.request.InitPaymentRequest
import com.solralio.partnersapp.resource.payment.response.InitPaymentResponse
import com.solralio.partnersapp.resource.transaction.request.AddDiscountRequest
import com.solralio.partnersapp.resource.transaction.request.AddPaymentRequest
import com.solralio.partnersapp.resource.transaction.request.TransactionApprovalRequest
import com.solralio.partnersapp.resource.transaction.response.CreditInfoResponse
import com.solralio.partnersapp.resource.transaction.response.DiscountHeadCollectionResponse
import com.solralio.partnersapp.resource.transaction.response.PaymentResponse
import com.solralio.partnersapp.resource.transaction.response.RefundResponse
import com.solralio.partnersapp.resource.transaction.response.TransactionItemResponse
import com.solralio.partnersapp.resource.transaction.response.TransactionResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import kotlinx.coroutines.Deferred

interface TransactionApi {

    /**
     * Lists transactions of the given type, parsed as PaymentResponse items. Unlike the other
     * calls on this path it sends no serviceNo, so it cannot filter by service number.
     */
    @GET("/transactions/{type}")
    fun listTransactionsByType(@Path("type") transactionType: String?,
                               @Query("offset") offset: Int,
                               @Query("pageSize") pageSize: Int): Deferred<Response<KtBaseCollectionResponse<PaymentResponse>>>

    /**
     * List credit information.
     *
     * @param transactionType Type of the transaction
     * @param offset Offset of the list of transaction
     * @param pageSize Limit of the list of transaction
     * @param serviceNo Service number to search
     * @return If success, returns [KtBaseCollectionResponse] object, otherwise exception
     */
    @GET("/transactions/{type}")
    fun listCreditInfos(
            @Path("type") transactionType: String?,
            @Query("offset") offset: Int,
            @Query("pageSize") pageSize: Int,
            @Query("serviceNo") serviceNo: String?
    ): Deferred<Response<KtBaseCollectionResponse<CreditInfoResponse>>>

    /**
     * List transactions.
     *
     * @param transactionType Type of the transaction
     * @param offset Offset of the list of transaction
     * @param pageSize Limit of the list of transaction
     * @param serviceNo Service number to search
     * @return If success, returns [KtBaseCollectionResponse] object, otherwise exception
     */
    @GET("/transactions/{type}")
    fun listTransactionsByTypeAndService(@Path("type") transactionType: String?,
                                         @Query("offset") offset: Int,
                                         @Query("pageSize") pageSize: Int,
                                         @Query("serviceNo") serviceNo: String?): Deferred<Response<KtBaseCollectionResponse<TransactionResponse>>>

    /**
     * List commission data.
     *
     * @param offset Offset of the list of commission
     * @param pageSize Limit of the list of commission
     * @param serviceNo Service number to search
     *
     */
    @GET("/transactions/commission-list")
    fun listCommissionList(@Query("offset") offset: Int,
                           @Query("pageSize") pageSize: Int,
                           @Query("serviceNo") serviceNo: String?): Deferred<Response<KtBaseCollectionResponse<TransactionItemResponse>>>

    /**
     * Initiate a payment.
     *
     * @param request Information about a purchase request
     * @return If successful, returns [InitPaymentResponse], otherwise exception
     */
    @POST("/users/init-transaction")
    fun initPayment(@Body request: InitPaymentRequest?): Deferred<Response<InitPaymentResponse>>

    /**
     * Generate Irn.
     *
     * @param transactionId Id of the transaction
     * @return If success, returns [ViewInvoiceInfResponse] object, otherwise exception
     */
    @GET("/transactions/generate-irn")
    fun generateIrn(@Query("id") transactionId: Int?): Deferred<Response<ViewInvoiceInfResponse>>

    /**
     * Get view invoice info.
     *
     * @param paymentId Id of the payment
     * @return If success, returns [DownloadDocumentInfResponse] object, otherwise exception
     */
    @GET("/transactions/invoice")
    fun getInvoice(@Query("id") paymentId: Int?): Deferred<Response<DownloadDocumentInfResponse>>

    /**
     * Get list of commissions.
     *
     * @param offset Offset of the list of transaction
     * @param pageSize Limit of the list of transaction
     * @param serviceNo Service number to search
     * @return If success, returns [KtBaseCollectionResponse] object, otherwise exception
     */
    @GET("/transactions/commission-list")
    fun listCommissions(@Query("offset") offset: Int,
                        @Query("pageSize") pageSize: Int,
                        @Query("serviceNo") serviceNo: String?): Deferred<Response<KtBaseCollectionResponse<TransactionItemResponse>>>

    /**
     * Get list of refunds.
     *
     * @param offset Offset of the list of transaction
     * @param pageSize Limit of the list of transaction
     * @param serviceNo Service number to search
     * @return If success, returns [KtBaseCollectionResponse] object, otherwise exception
     */
    @GET("/transactions/refund-list")
    fun listRefunds(@Query("offset") offset: Int,
                    @Query("pageSize") pageSize: Int,
                    @Query("serviceNo") serviceNo: String?): Deferred<Response<KtBaseCollectionResponse<RefundResponse>>>

    /**
     * Approve transaction.
     *
     * @param payload Information about transaction
     *
     * @return Return a [KtApiBooleanResponse] if successfull
     */
    @POST("/transactions/approve")
    fun approveTransaction(@Body payload: TransactionApprovalRequest?): Deferred<Response<KtApiBooleanResponse>>

    /**
     * Add discount.
     *
     * @param payload Information about discount
     *
     * @return Return a [KtApiBooleanResponse] if successfull
     */
    @POST("/transactions/add-discount")
    fun addDiscount(@Body payload: AddDiscountRequest?): Deferred<Response<KtApiBooleanResponse>>

    /**
     * Get discount heads.
     *
     * @return Return a [DiscountHeadCollectionResponse] if successfull
     */
    @GET("/transactions/discount-head")
    fun getDiscountHeads(): Deferred<Response<DiscountHeadCollectionResponse>>

    /**
     * Add payment.
     *
     * @param request Payment information
     * @return If successful, returns [KtApiBooleanResponse]
     */
    @POST("/transactions/add-payment")
    fun addPayment(@Body request: AddPaymentRequest?): Deferred<Response<KtApiBooleanResponse>>
}
