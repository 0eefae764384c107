/*
 * Declares the deal endpoints as a Retrofit interface. They cover listing and searching deals,
 * reading details, slots, prices, documents and payment status, and posting status changes,
 * assignments, invoice decisions, OTP requests and extra-amount submissions. Retrofit builds the
 * implementation from the annotations. @Query values are appended to the URL in parameter order,
 * @Path values fill the braces, and @Body objects are serialized by the converter the Retrofit
 * instance was built with. The interface holds no state. Each Deferred return type needs a
 * coroutine call adapter registered on that instance.
 */
package app.remote.api

import com.solralio.partnersapp.app.api.kotlin.response.KtApiBooleanResponse
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseCollectionResponse
import com.solralio.partnersapp.app.api.request.DealCounterRequest
import com.solralio.partnersapp.app.api.request.DoorStepOtpRequest
import com.solralio.partnersapp.app.api.request.LogExtraAmountRequest
import com.solralio.partnersapp.app.api.request.SubmitExcessAmountRequest
import com.solralio.partnersapp.app.api.request.UpdateAgentSelfieRequest
import com.solralio.partnersapp.app.api.request.UpdateDealStatusRequest
import com.solralio.partnersapp.app.api.request.ValidateOtpRequest
import com.solralio.partnersapp.app.api.response.AllotedExtraAmountResponse
import com.solralio.partnersapp.app.api.response.DealCounterResponse
import com.solralio.partnersapp.app.api.response.DealerFeedBackResponse
import com.solralio.partnersapp.app.api.response.DealerFeedbackRequest
import com.solralio.partnersapp.app.api.response.FailReasonResponse
import com.solralio.partnersapp.app.api.response.FilterCollectionResponse
import com.solralio.partnersapp.app.api.response.OtpSendResponse
import com.solralio.partnersapp.app.api.response.PaymentResponseVO
import com.solralio.partnersapp.app.api.response.RequiredDocumentResponse
import com.solralio.partnersapp.app.api.response.SubmiitExtraAmountResponse
import com.solralio.partnersapp.app.api.response.ValidateOtpResponse
import com.solralio.partnersapp.resource.deal.dealdetails.request.AssignToLogisticsRequest
import com.solralio.partnersapp.resource.deal.dealdetails.request.DoMyselfRequest
import com.solralio.partnersapp.resource.deal.dealdetails.request.IMEIVerifyRequest
import com.solralio.partnersapp.resource.deal.dealdetails.request.InvoiceApproveRequest
import com.solralio.partnersapp.resource.deal.dealdetails.request.InvoiceMayBeRequest
import com.solralio.partnersapp.resource.deal.dealdetails.request.InvoiceRejectRequest
import com.solralio.partnersapp.resource.deal.dealdetails.request.ManualQuestionAnswerListRequest
import com.solralio.partnersapp.resource.deal.dealdetails.request.SubmitDelayHoursRequest
import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse
import com.solralio.partnersapp.resource.deal.dealdetails.response.FinalPriceResponse
import com.solralio.partnersapp.resource.deal.dealdetails.response.IMEIVerifyResponse
import com.solralio.partnersapp.resource.deal.dealdetails.response.ManualQuestionResponse
import com.solralio.partnersapp.resource.deal.dealdetails.response.MediaResponse
import com.solralio.partnersapp.resource.deal.dealdetails.response.PickupSlotCollectionResponse
import com.solralio.partnersapp.resource.deal.dealdetails.response.ScheduleReasonResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import kotlinx.coroutines.Deferred

/**
 * Retrofit service for deal endpoints. Every call returns a Deferred wrapping the raw Response, so
 * callers see HTTP status and error bodies instead of an exception on non-2xx replies.
 */
interface DealApi {
    /**
     * Sends the status change as the request body. On a non-2xx reply, Retrofit leaves body() null
     * and exposes the payload through errorBody() instead.
     */
    @POST("/deals/status-v3")
    fun updateDealStatus(
        @Body request: UpdateDealStatusRequest?
    ): Deferred<Response<KtApiBooleanResponse>>

    /**
     * offset and pageSize are non-null, so they are always sent. dealer_id is dropped when null,
     * because Retrofit skips null query values. For example, offset 20, pageSize 10 and dealerId
     * null give /v1/deals-list?offset=20&pageSize=10.
     */
    @GET("/v1/deals-list")
    fun getDealList(
        @Query("offset") offset: Int,
        @Query("pageSize") pageSize: Int,
        @Query("dealer_id") dealerId: Int?
    ): Deferred<Response<KtBaseCollectionResponse<DealResponse>>>

    @POST("/deals/assign-to-logistics")
    fun assignToLogistics(
        @Body request: AssignToLogisticsRequest?
    ): Deferred<Response<KtApiBooleanResponse>>

    /**
     * Sends a POST with no body and no parameters. syncMedia below has the same shape.
     */
    @POST("/deals/sync")
    fun syncDeals(): Deferred<Response<KtApiBooleanResponse>>

    @POST("/deals/log/extra-amount")
    fun logExtraAmount(
        @Body request: LogExtraAmountRequest
    ): Deferred<Response<KtApiBooleanResponse>>

    /**
     * sn is omitted when serviceNo is null, so the request then carries only the deal id.
     */
    @GET("/deals/pickup/slot")
    fun getPickupSlots(
        @Query("id") dealId: Int,
        @Query("sn") serviceNo: String?
    ): Deferred<Response<PickupSlotCollectionResponse>>

    @POST("/deals/invoice-may-be")
    fun markInvoiceMayBe(
        @Body request: InvoiceMayBeRequest?
    ): Deferred<Response<KtApiBooleanResponse>>

    /**
     * The deal id fills the {dealId} path segment, so a value of 42 requests
     * /deals/unAssignAgent/42.
     */
    @GET("/deals/unAssignAgent/{dealId}")
    fun unassignAgent(
        @Path("dealId") dealId: Int
    ): Deferred<Response<KtApiBooleanResponse>>

    /**
     * Parses the reply into OtpSendResponse rather than the boolean wrapper most POSTs here use.
     */
    @POST("/otp/pickup-lead")
    fun sendPickupLeadOtp(
        @Body request: DoorStepOtpRequest
    ): Deferred<Response<OtpSendResponse>>

    /**
     * Like unassignAgent, takes the deal id in the path rather than a body, here filling {id}.
     */
    @POST("/deals/assign/{id}")
    fun assignDeal(
        @Path("id") dealId: Int
    ): Deferred<Response<KtApiBooleanResponse>>

    @POST("/media/sync")
    fun syncMedia(): Deferred<Response<KtApiBooleanResponse>>

    /**
     * The body type is itself nullable, so a null PaymentResponseVO must be handled even on a
     * successful reply.
     */
    @GET("/deals/payment-status")
    fun getPaymentStatus(
        @Query("id") dealId: Int
    ): Deferred<Response<PaymentResponseVO?>>

    @POST("/deals/agent-selfie")
    fun updateAgentSelfie(
        @Body request: UpdateAgentSelfieRequest?
    ): Deferred<Response<KtApiBooleanResponse>>

    /**
     * Only offset and pageSize are non-null; every other filter is left out of the query string
     * when null. An empty string is still sent as an empty value, so pass null to leave a filter
     * out. date_from and date_to are Long values written as decimal digits. For example, status
     * "open", offset 0, pageSize 20 and all else null give
     * /deals/list?status=open&offset=0&pageSize=20.
     */
    @GET("/deals/list")
    fun getDealsList(
        @Query("status") status: String?,
        @Query("offset") offset: Int,
        @Query("pageSize") pageSize: Int,
        @Query("city") city: String?,
        @Query("service_no") serviceNo: String?,
        @Query("dealer_name") dealerName: String?,
        @Query("brand") brand: String?,
        @Query("category") category: String?,
        @Query("date_from") dateFrom: Long?,
        @Query("date_to") dateTo: Long?,
        @Query("date_order_by") orderBy: Int?,
        @Query("mobile") mobile: String?,
        @Query("slotId") slotId: Int?,
        @Query("imei") imei: String?,
        @Query("agentAssigned") agentAssigned: Int?,
        @Query("pincode") pincode: String?
    ): Deferred<Response<KtBaseCollectionResponse<DealResponse>>>

    /**
     * Pages by page and size rather than the offset and pageSize used by the deal lists. size
     * appears first in the URL because query order follows the parameters.
     */
    @GET("/media/list")
    fun getMediaList(
        @Query("size") size: Int,
        @Query("page") page: Int
    ): Deferred<Response<KtBaseCollectionResponse<MediaResponse>>>

    @GET("/deals/reason-schedule")
    fun getScheduleReasons(): Deferred<Response<ScheduleReasonResponse>>

    @POST("/deals/do-myself")
    fun doMyself(
        @Body request: DoMyselfRequest?
    ): Deferred<Response<KtApiBooleanResponse>>

    /**
     * Unlike most bodies in this interface, the request is non-null in the Kotlin signature.
     */
    @POST("/deals/submit-hours")
    fun submitDelayHours(
        @Body request: SubmitDelayHoursRequest
    ): Deferred<Response<KtApiBooleanResponse>>

    /**
     * Unlike the other paths, this one has no leading slash, so Retrofit resolves it against the
     * base URL's path rather than the host root.
     */
    @GET("deal/fetch/excess-amount")
    fun getExcessAmount(
        @Query("id") id: Int
    ): Deferred<Response<AllotedExtraAmountResponse>>

    /**
     * Takes no input and returns the same FilterCollectionResponse type that getEscalationFilters
     * in EscalationApi returns.
     */
    @GET("/deals/filter")
    fun getDealFilters(): Deferred<Response<FilterCollectionResponse>>

    @POST("/imei/verify")
    fun verifyImei(
        @Body request: IMEIVerifyRequest?
    ): Deferred<Response<IMEIVerifyResponse>>

    /**
     * requote is an Int, not a Boolean, so it is sent as digits. For example, requote 1 and dealId
     * 7 give ?requote=1&did=7.
     */
    @GET("/deals/filtered-reason-fail")
    fun getFailReasons(
        @Query("requote") requote: Int,
        @Query("did") dealId: Int
    ): Deferred<Response<FailReasonResponse>>

    /**
     * Write side of getExcessAmount. Its path has a leading slash, so it resolves from the host
     * root while the fetch path resolves relative to the base URL.
     */
    @POST("/deal/submit/excess-amount")
    fun submitExcessAmount(
        @Body extraAmountRequest: SubmitExcessAmountRequest
    ): Deferred<Response<SubmiitExtraAmountResponse>>

    @POST("/otp/validate")
    fun validateOtp(
        @Body request: ValidateOtpRequest
    ): Deferred<Response<ValidateOtpResponse>>

    @POST("/deals/device/feedback")
    fun submitDealerFeedback(
        @Body request: DealerFeedbackRequest
    ): Deferred<Response<DealerFeedBackResponse>>

    @POST("/deals/invoice-approve")
    fun approveInvoice(
        @Body request: InvoiceApproveRequest?
    ): Deferred<Response<KtApiBooleanResponse>>

    /**
     * is_pmt_page is a non-null Boolean and is always sent as true or false, while notification_id
     * is dropped when null. For example, dealId 5, null and false give ?id=5&is_pmt_page=false.
     */
    @GET("/deals/viewdetails-v2")
    fun getDealDetails(
        @Query("id") dealId: Int,
        @Query("notification_id") notificationId: Int?,
        @Query("is_pmt_page") isPaymentPage: Boolean
    ): Deferred<Response<DealResponse?>>

    /**
     * The string parameter fills {source} and is URL-encoded by Retrofit before substitution.
     */
    @GET(" /v1/document/{source}")
    fun getRequiredDocuments(
        @Path("source") dealId: String
    ): Deferred<Response<RequiredDocumentResponse?>>

    /**
     * The element type is nullable, so entries in the returned collection may be null.
     */
    @GET("/manual/question")
    fun getManualQuestions(): Deferred<Response<KtBaseCollectionResponse<ManualQuestionResponse?>>>

    /**
     * All three values are non-null and always sent, under wire names that differ from the Kotlin
     * names. For example, id 9, "abc" and true give ?id=9&key=abc&spm=true.
     */
    @GET("/deals/final-price")
    fun getFinalPrice(
        @Query("id") id: Int,
        @Query("key") checkAccountLink: String,
        @Query("spm") sendPaymentMessage: Boolean
    ): Deferred<Response<FinalPriceResponse?>>

    @POST("/manual/question-submit")
    fun submitManualAnswers(
        @Body request: ManualQuestionAnswerListRequest?
    ): Deferred<Response<KtApiBooleanResponse>>

    @POST("/deals/invoice-reject")
    fun rejectInvoice(
        @Body request: InvoiceRejectRequest?
    ): Deferred<Response<KtApiBooleanResponse>>

    /**
     * Despite the get prefix, this POSTs a request body and returns the counters as a collection
     * of DealCounterResponse.
     */
    @POST("/deals/deals-status")
    fun getDealCounters(
        @Body request: DealCounterRequest?
    ): Deferred<Response<KtBaseCollectionResponse<DealCounterResponse>>>
}
