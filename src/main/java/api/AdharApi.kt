package api

import com.dortavel.logistics3p.resources.adhar.api.L3pSendAdharOtpRequest
import com.dortavel.logistics3p.resources.adhar.api.L3pSendAdharOtpResponse
import com.dortavel.logistics3p.resources.adhar.api.L3pVerifyAdharDetailsResponse
import com.dortavel.logistics3p.resources.adhar.api.L3pVerifyAdharNoRequest
import com.dortavel.logistics3p.resources.adhar.api.L3pVerifyAdharNoResponse
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The Aadhaar e-KYC of the pick-up SDK: the number check (answered with a captcha), the OTP to the
 * Aadhaar-linked mobile, the OTP and share code, and the verified details, asked for by the
 * transaction id until they are ready.
 */
interface AdharApi {

    /**
     * The answer carries the transaction id and the captcha that the OTP step needs.
     */
    @POST("/v1/aadhaar/verify-number")
    fun verifyAdharNumber(@Body request: L3pVerifyAdharNoRequest): Deferred<Response<L3pVerifyAdharNoResponse>>

    /**
     * Sent with the captcha text the user read, for an OTP to the Aadhaar-linked mobile.
     */
    @POST("/v1/aadhaar/send-otp")
    fun sendAdharOtp(@Body request: L3pSendAdharOtpRequest): Deferred<Response<L3pSendAdharOtpResponse>>

    /**
     * Form fields, not JSON: txnId, otp and shareCode are sent under exactly these names.
     */
    @FormUrlEncoded
    @POST("/v1/aadhaar/verify-otp")
    fun verifyAdharOtp(@Field("txnId") transactionId: String,
                       @Field("otp") otp: String,
                       @Field("shareCode") shareCode: String): Deferred<Response<L3pVerifyAdharDetailsResponse>>

    /**
     * Reads the details of a transaction; asked again by txnId until they are ready.
     */
    @GET("/v1/aadhaar/details")
    fun verifyAdharDetails(@Query("txnId") transactionId: String): Deferred<Response<L3pVerifyAdharDetailsResponse>>
}
