/*
 * Declares two pairs of feedback endpoints: one reads target feedback definitions and submits
 * answers to them, the other does the same for call feedback. Each read is a parameterless GET,
 * and each submit posts a request object and gets back a boolean wrapper.
 */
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

import kotlinx.coroutines.Deferred

interface FeedbackApi {
    @GET("/target/list")
    fun getFeedbackTargets(): Deferred<Response<FeedbackInfoCollectionResponse>>

    @POST("/target/submit-feedback")
    fun submitTargetFeedback(
        @Body feedbackDetailSubmitRequest: FeedbackDetailSubmitRequest?
    ): Deferred<Response<KtApiBooleanResponse>>

    /**
     * The collection body type is nullable, so a successful reply may still have no body.
     */
    @GET("/call/feedback-info")
    fun getCallFeedbackInfo(): Deferred<Response<CallFeedbackInfoCollectionResponse?>>

    @POST("/call/feedback-submit")
    fun submitCallFeedback(
        @Body request: CallFeedbackSubmitRequest?
    ): Deferred<Response<KtApiBooleanResponse>>
}
