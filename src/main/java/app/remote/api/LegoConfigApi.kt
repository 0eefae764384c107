package app.remote.api

import com.solralio.partnersapp.app.api.kotlin.response.MarketplaceLegoConfigResponse

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

import kotlinx.coroutines.Deferred

/**
 * Retrofit service for config and template documents.
 */
interface LegoConfigApi {
    /**
     * Nullable keys are dropped from the query when null; os and version are always sent.
     */
    @GET("/v1/lego/config/view")
    fun getMarketplaceLegoConfig(
        @Query("lk") legokey: String?,
        @Query("pc") pinCode: String?,
        @Query("av") version: String?,
        @Query("os") appos: String,
        @Query("version") sdkVersion: String,
        @Query("isDraft") drafMode: Boolean?
    ): Deferred<Response<MarketplaceLegoConfigResponse>>

    /**
     * Returns a plain Call of String rather than a Deferred, so it needs a converter that can read
     * String bodies, such as scalars.
     */
    @GET("/ns/v1/doc/download-html")
    fun downloadHtmlDocument(
        @Query("templateKey") templateKey: String
    ): Call<String?>
}
