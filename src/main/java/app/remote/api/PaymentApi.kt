package app.remote.api

import com.solralio.partnersapp.app.api.kotlin.response.KtApiBooleanResponse
import com.solralio.partnersapp.app.api.response.PaymentModeCollectionResponse
import com.solralio.partnersapp.resource.deal.dealdetails.request.ChangePaymentTypeRequest
import com.solralio.partnersapp.resource.deal.dealdetails.request.PaymentBankOTPRequest
import com.solralio.partnersapp.resource.deal.dealdetails.request.PaymentChangeToCashOTPRequest
import com.solralio.partnersapp.resource.deal.dealdetails.response.OTPGenerateResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

import kotlinx.coroutines.Deferred

/**
 * Retrofit interface for payment-mode changes and payment OTP requests. Cash and bank payments
 * have separate OTP endpoints with different request types, but both return an
 * OTPGenerateResponse. getPaymentModes lives under the transactions path although it is grouped
 * here. As elsewhere, an error status arrives as a Response, so callers check isSuccessful before
 * reading the body.
 */
interface PaymentApi {

    /**
     * Update payment type.
     *
     * @return Return a [KtApiBooleanResponse] if successfull
     */
    @POST("/payment/change-payment-mode")
    fun changePaymentMode(@Body request: ChangePaymentTypeRequest?): Deferred<Response<KtApiBooleanResponse>>

    /**
     * Request OTP for cash payment.
     *
     * @return Return a [OTPGenerateResponse] if successfull
     */
    @POST("/payment/cash-payment")
    fun requestCashPaymentOtp(@Body request: PaymentChangeToCashOTPRequest?): Deferred<Response<OTPGenerateResponse>>

    /**
     * Request OTP for bank payment.
     *
     * @return Return a [OTPGenerateResponse] if successfull
     */
    @POST("/payment/bank-payment")
    fun requestBankPaymentOtp(@Body request: PaymentBankOTPRequest?): Deferred<Response<OTPGenerateResponse>>

    /**
     * Get payment modes.
     *
     * @return Return a [PaymentModeCollectionResponse] if successfull
     */
    @GET("/transactions/payment-mode")
    fun getPaymentModes(): Deferred<Response<PaymentModeCollectionResponse>>
}
