/*
 * Declares a Retrofit GET endpoint for translation files, keyed by client key, version, namespace,
 * language, file type and file MD5. The response is delivered through a coroutine Deferred.
 */
package localization2

import `in`.dortavel.localization.network.LocalizationResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import kotlinx.coroutines.Deferred

interface TranslationApi {

    @GET("/v1/translation")
    fun fetchTranslation(
        @Query("ck") clientKey: String,
        @Query("cv") clientVersion: String,
        @Query("ns") nameSpace: String?,
        @Query("ln") language: String,
        @Query("ft") fileType: String,
        @Query("s3Md5") s3FileMD5: String?
    ): Deferred<Response<LocalizationResponse>>
}
