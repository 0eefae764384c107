package app.remote.api

import com.solralio.partnersapp.resource.deal.dealdetails.request.CallToCustomerRequest
import com.solralio.partnersapp.resource.deal.dealdetails.response.CallToCustomerResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

import kotlinx.coroutines.Deferred

/**
 * Retrofit service for reaching a deal's customer.
 */
interface CustomerAccountService {
    /**
     * Asks the server to bridge a call to the customer (or the alternate number); the answer holds
     * the number to dial.
     */
    @POST("/deals/call-to-customer")
    fun callToCustomer(
        @Body request: CallToCustomerRequest
    ): Deferred<Response<CallToCustomerResponse>>
}
