// Stand-in for the maker's network SDK in.solralio.api.kotlin (not served): the base of every service.
// It authenticates the app, builds Retrofit for the service group's URL, adds the headers and runs
// the call that an ApiCallback starts, handing the result to that callback on the main thread.
package `in`.solralio.api.kotlin.service

import android.content.Context
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import `in`.solralio.api.kotlin.exception.APIError
import `in`.solralio.api.kotlin.exception.APIException
import `in`.solralio.api.kotlin.network.ApiCallback
import `in`.solralio.api.kotlin.response.APIResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.io.IOException
import java.net.SocketTimeoutException

abstract class AuthAPIService<U, L> {

    companion object {
        /** Key of the stored auth answer, in the preferences named after the package. */
        const val AUTH_KEY = "__AUTH__"
    }

    abstract var api: Class<U>
    abstract val authRequestData: AuthRequestData
    abstract var context: Context

    /** Whether a 401 answer renews the auth token and replays the call once. */
    open var handleAuthRegenerate: Boolean = true

    private val headers = LinkedHashMap<String, String>()
    private val interceptors = ArrayList<Interceptor>()
    private var baseUrl: String? = null
    private var retries = -1

    /** The stored auth answer, or null before the app has authenticated. */
    open val auth: AuthResponse?
        get() {
            val json = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).getString(AUTH_KEY, null)
            return if (json.isNullOrEmpty()) null else ApiService.gson.fromJson(json, AuthResponse::class.java)
        }

    open fun getRetryCount(): Int = 1

    fun addHeader(key: String, value: String?) {
        if (value != null) headers[key] = value
    }

    fun addInterceptor(interceptor: Interceptor) {
        interceptors.add(interceptor)
    }

    fun setBaseUrl(url: String?) {
        baseUrl = url
    }

    /** http(s)://[prv.]<group identifier>.<domain> for the group named [serviceGroup], else null. */
    fun getUrl(auth: AuthResponse?, serviceGroup: String?, domain: String?): String? {
        val group = auth?.serviceGroups?.firstOrNull { it.name == serviceGroup } ?: return null
        return (if (group.isSecure) "https://" else "http://") + (if (auth.isPublic) "" else "prv.") +
                group.identifier + "." + domain
    }

    private fun client(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        builder.addInterceptor { chain ->
            val request = chain.request().newBuilder()
            auth?.accessToken?.let { request.header("Authorization", "Bearer $it") }
            headers.forEach { (k, v) -> request.header(k, v) }
            chain.proceed(request.build())
        }
        interceptors.forEach { builder.addInterceptor(it) }
        return builder.build()
    }

    fun <S> getService(service: Class<S>): S {
        val url = baseUrl ?: getUrl(auth, authRequestData.serviceGroup, authRequestData.data())
        return Retrofit.Builder()
            .baseUrl(url!!.trimEnd('/') + "/")
            .client(client())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(ApiService.gson))
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
            .create(service)
    }

    /** Fails the call: the callback hears onComplete, then onFailure. */
    fun setCallback(callback: ApiCallback<U, L>, e: APIException) {
        callback.onComplete()
        callback.onFailure(e)
    }

    /** Asks the auth server for a token, stores it and then runs the call. */
    open fun refreshAuthToken(callback: ApiCallback<U, L>) {
        val data = authRequestData
        if (data.authUrl.isNullOrEmpty()) {
            setCallback(callback, APIException(APIException.ErrorKind.INVALID_AUTH_URL, "No auth URL"))
            return
        }
        val request = Request.Builder()
            .url(data.authUrl.trimEnd('/') + "/" + (data.authEndPoint ?: "").trimStart('/'))
            .post(FormBody.Builder().add("grant_type", "client_credentials").build())
            .build()
        val call = client().newCall(request)
        GlobalScope.launch(Dispatchers.IO) {
            val result: Any = try {
                call.execute().use { response ->
                    val body = response.body()?.string()
                    if (response.isSuccessful && body != null) body
                    else APIException(APIException.ErrorKind.HTTP, response.code(), response.message(), parseError(body))
                }
            } catch (e: Exception) {
                toException(e)
            }
            launch(Dispatchers.Main) {
                if (result is APIException) {
                    setCallback(callback, result)
                } else {
                    context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
                        .edit().putString(AUTH_KEY, result as String).commit()
                    execute(callback)
                }
            }
        }
    }

    /** Stores an auth answer, or with null forgets it, so the next call authenticates again. */
    fun setAuth(auth: AuthResponse?) {
        val editor = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit()
        if (auth == null) editor.remove(AUTH_KEY) else editor.putString(AUTH_KEY, ApiService.gson.toJson(auth))
        editor.commit()
    }

    private fun clearAuth() {
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit().remove(AUTH_KEY).commit()
    }

    private fun parseError(body: String?): APIError? = try {
        if (body.isNullOrEmpty()) null else ApiService.gson.fromJson(body, APIError::class.java)
    } catch (e: Exception) {
        null
    }

    private fun toException(e: Throwable): APIException = when (e) {
        is APIException -> e
        is SocketTimeoutException -> APIException(APIException.ErrorKind.SOCKET_TIMEOUT, e.message, e)
        is IOException -> APIException(APIException.ErrorKind.NETWORK, e.message, e)
        is com.google.gson.JsonParseException -> APIException(APIException.ErrorKind.CONVERSION, e.message, e)
        else -> APIException(APIException.ErrorKind.UNEXPECTED, e.message, e)
    }

    /** Runs the call the callback starts on this service's API. */
    open fun execute(callback: ApiCallback<U, L>) {
        if (retries < 0) retries = getRetryCount()
        callback.onStart()
        val currentAuth = auth
        callback.getScenario()?.let { addHeader("X-SCENARIO", it) }
        if (currentAuth == null && baseUrl == null) {
            refreshAuthToken(callback)
            return
        }
        if (baseUrl == null && getUrl(currentAuth, authRequestData.serviceGroup, authRequestData.data()) == null) {
            setCallback(callback, APIException(APIException.ErrorKind.INVALID_AUTH_URL, "No URL for " + authRequestData.serviceGroup))
            return
        }
        val deferred = try {
            callback.getAPIAsync(getService(api))
        } catch (e: Exception) {
            setCallback(callback, APIException(APIException.ErrorKind.INVALID_REQUEST, e.message, e))
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            val response: Response<L>? = try {
                deferred.await()
            } catch (e: Exception) {
                setCallback(callback, toException(e))
                return@launch
            }
            val body = response?.body()
            when {
                response == null -> setCallback(callback, APIException(APIException.ErrorKind.NULL, "No response"))
                response.code() == 401 && handleAuthRegenerate && retries-- > 0 -> {
                    clearAuth()
                    execute(callback)
                }
                !response.isSuccessful -> setCallback(callback, APIException(APIException.ErrorKind.HTTP,
                    response.code(), response.message(), parseError(response.errorBody()?.string())))
                body == null -> setCallback(callback, APIException(APIException.ErrorKind.NULL, "Empty response"))
                body is APIResponse && !body.isValid(callback.getScenario(), callback.useStrictValidation()) ->
                    setCallback(callback, APIException(APIException.ErrorKind.INVALID_RESPONSE, "Invalid response"))
                else -> {
                    callback.onComplete()
                    callback.onSuccess(body, response.raw())
                }
            }
        }
    }
}
