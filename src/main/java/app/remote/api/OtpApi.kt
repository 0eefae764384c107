/*
 * Declares OTP requests: one asks for an OTP by call, the other generates an OTP for completing a
 * lead.
 */
package app.remote.api

import com.solralio.partnersapp.app.api.request.OtpOnCallRequest
import com.solralio.partnersapp.app.api.response.OtpOnCallResponse
import com.solralio.partnersapp.resource.deal.dealdetails.request.DealCompleteCashOTPRequest
import com.solralio.partnersapp.resource.deal.dealdetails.response.OTPGenerateResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

import kotlinx.coroutines.Deferred

interface OtpApi {
    @POST("/otp-call")
    fun requestOtpCall(
        @Body request: OtpOnCallRequest?
    ): Deferred<Response<OtpOnCallResponse?>>

    /**
     * Both methods in this interface declare nullable reply types, so a successful Response can
     * still carry a null body.
     */
    @POST("/otp/complete-lead")
    fun generateCompleteLeadOtp(
        @Body request: DealCompleteCashOTPRequest?
    ): Deferred<Response<OTPGenerateResponse?>>
}
