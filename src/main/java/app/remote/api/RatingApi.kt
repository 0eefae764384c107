package app.remote.api

import com.solralio.partnersapp.resource.rating.response.RatingCollectionDataResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

import kotlinx.coroutines.Deferred

/**
 * Retrofit interface for listing ratings, paged by offset and pageSize. The reply is a
 * RatingCollectionDataResponse, not the generic KtBaseCollectionResponse used by other list calls.
 */
interface RatingApi {

    /**
     * List rating, with pagination.
     *
     * @param offset Offset of the list of rating
     * @param pageSize Page size of the list of rating
     *
     * @return Return a collection of [RatingCollectionDataResponse] if successfull
     */
    @GET("/rating/list")
    fun listRatings(@Query("offset") offset: Int, @Query("pageSize") pageSize: Int): Deferred<Response<RatingCollectionDataResponse>>
}
