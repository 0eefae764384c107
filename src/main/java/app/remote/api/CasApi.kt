package app.remote.api

import com.solralio.partnersapp.app.api.kotlin.response.DocumentVerificationResponse
import com.solralio.partnersapp.app.api.kotlin.response.DocumentVerificationSubmitResponse
import com.solralio.partnersapp.app.api.request.DocumentVerificationSubmitRequest

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

import kotlinx.coroutines.Deferred

/**
 * Retrofit service for the check of a customer's ID documents: the photos are submitted for an
 * order, and the check's status is read by its transaction id until it is decided.
 */
interface CasApi {

    /**
     * The answer holds the transaction id that the status is then asked for with.
     */
    @POST("/document-verification/submit")
    fun submitVerification(@Body request: DocumentVerificationSubmitRequest?): Deferred<Response<DocumentVerificationSubmitResponse>>

    /**
     * A null id leaves the txnId parameter out, as Retrofit skips null query values.
     */
    @GET("/document-verification/status")
    fun getVerificationStatus(@Query("txnId") transactionId: String?): Deferred<Response<DocumentVerificationResponse>>
}
