package app.remote.api

import com.solralio.partnersapp.resource.rating.response.RatingCollectionDataResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

import tb.p0_2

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
    fun listRatings(@Query("offset") offset: Int, @Query("pageSize") pageSize: Int): p0_2<Response<RatingCollectionDataResponse>>
}
