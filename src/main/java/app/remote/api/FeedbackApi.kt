package app.remote.api

import com.solralio.partnersapp.app.api.kotlin.response.KtApiBooleanResponse
import com.solralio.partnersapp.resource.deal.dealdetails.request.CallFeedbackSubmitRequest
import com.solralio.partnersapp.resource.deal.dealdetails.response.CallFeedbackInfoCollectionResponse
import com.solralio.partnersapp.resource.feedback.request.FeedbackDetailSubmitRequest
import com.solralio.partnersapp.resource.feedback.response.FeedbackInfoCollectionResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

import concurrency.ApiCall

/**
 * Retrofit service for target and call feedback.
 */
interface FeedbackApi {
    @GET("/target/list")
    fun getFeedbackTargets(): ApiCall<Response<FeedbackInfoCollectionResponse>>

    @POST("/target/submit-feedback")
    fun submitTargetFeedback(
        @Body feedbackDetailSubmitRequest: FeedbackDetailSubmitRequest?
    ): ApiCall<Response<KtApiBooleanResponse>>

    /**
     * The response type is nullable, so a successful call may carry no feedback info.
     */
    @GET("/call/feedback-info")
    fun getCallFeedbackInfo(): ApiCall<Response<CallFeedbackInfoCollectionResponse?>>

    @POST("/call/feedback-submit")
    fun submitCallFeedback(
        @Body request: CallFeedbackSubmitRequest?
    ): ApiCall<Response<KtApiBooleanResponse>>
}
