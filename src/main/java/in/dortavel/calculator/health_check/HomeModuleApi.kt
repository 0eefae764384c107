/*
 * Retrofit interface that fetches a product by id as a Deferred response, and Retrofit drops the
 * pin query when it is null.
 */
package `in`.dortavel.calculator.health_check

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import kotlinx.coroutines.Deferred

interface HomeModuleApi {

  @GET("/v1/product-hc/{productId}")
  fun getProduct(@Path("productId") productId: String, @Query("pin") pincode: String?): Deferred<Response<HomeCardProduct>>


}
