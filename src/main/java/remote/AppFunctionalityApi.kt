package remote

import com.solralio.partnersapp.resource.deal.dealdetails.response.AppFunctionalityList

import retrofit2.Response
import retrofit2.http.GET

import kotlinx.coroutines.Deferred

/**
 * Retrofit service for the app functionality list: the feature switches of the account's screens.
 */
interface AppFunctionalityApi {

    /**
     * Deferred of a Response completes for error status codes too. The leading slash resolves
     * against the host root, dropping any path in the base URL.
     */
    @GET("/v1/app-functionality")
    fun getAppFunctionality(): Deferred<Response<AppFunctionalityList>>
}
