package z

import android.content.Context
import com.solralio.partnersapp.R
import com.solralio.partnersapp.app.util.AppUtils
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Tells the server which client calls: the app's client id and versions and the device id go with
 * every request of the services that add it.
 */
class ApiInterceptor(private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // header replaces any value of the same name the call set, rather than adding a second
        // one.
        val request = chain.request().newBuilder()
            .header("X-CLIENT-ID", context.getString(R.string.client_id))
            .header("X-CLIENT-VERSION", context.getString(R.string.client_version))
            .header("X-SERVICE-VERSION", context.getString(R.string.service_version))
            .header("X-DEVICE-ID", AppUtils.getAndroidId() ?: "")
            .build()
        // A missing Android id goes out as an empty header, since OkHttp refuses a null value.
        return chain.proceed(request)
    }
}
