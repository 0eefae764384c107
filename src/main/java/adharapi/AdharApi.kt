package adharapi

import com.solralio.partnersapp.resource.aadhaar.api.SendAdharOtpRequest
import com.solralio.partnersapp.resource.aadhaar.api.SendAdharOtpResponse
import com.solralio.partnersapp.resource.aadhaar.api.VerifyAdharDetailsResponse
import com.solralio.partnersapp.resource.aadhaar.api.VerifyAdharNoRequest
import com.solralio.partnersapp.resource.aadhaar.api.VerifyAdharNoResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

import kotlinx.coroutines.Deferred

/**
 * Retrofit service for the Aadhaar e-KYC: the number check (answered with a captcha), the OTP to
 * the Aadhaar-linked mobile, the OTP and share code submit, and the verified details, fetched by
 * the transaction id until they are ready.
 */
interface AdharApi {

    /**
     * Check an Aadhaar number for an order; the answer carries the transaction id and a captcha.
     */
    @POST("/v1/aadhaar/verify-number")
    fun verifyAdharNo(@Body request: VerifyAdharNoRequest?): Deferred<Response<VerifyAdharNoResponse>>

    /**
     * Send the OTP, with the captcha text the user read.
     */
    @POST("/v1/aadhaar/send-otp")
    fun sendOtp(@Body request: SendAdharOtpRequest?): Deferred<Response<SendAdharOtpResponse>>

    /**
     * Submit the OTP and the share code of a transaction.
     */
    @FormUrlEncoded
    @POST("/v1/aadhaar/verify-otp")
    fun verifyAdharDetails(@Field("txnId") transactionId: String,
                           @Field("otp") otp: String,
                           @Field("shareCode") shareCode: String): Deferred<Response<VerifyAdharDetailsResponse>>

    /**
     * The verified details of a transaction; status false while they are not ready.
     */
    @GET("/v1/aadhaar/details")
    fun fetchVerifyDetails(@Query("txnId") transactionId: String): Deferred<Response<VerifyAdharDetailsResponse>>
}
