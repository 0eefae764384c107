/*
 * Abstract base for one API call. Subclasses supply the Retrofit service interface, the call to
 * make on it, the timeouts, whether a bearer token is needed and how to parse the body. execute
 * checks the request and base URL on the caller's thread, then starts a TokenRequestTask on a new
 * thread; that task uses the package-private helpers here to add headers and pick the service URL.
 * ResponseCallback later parses the body through parseResponse. cachedToken is static, so all
 * subclasses share one token.
 */
package app.auth2;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import callback.ResultCallback;

import error.ApiError;

import app.auth.AuthToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.ResponseBody;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Response;

public abstract class BaseApiRequest<U, T> {

    protected static AuthToken cachedToken;

    protected abstract boolean requiresAuth();

    protected abstract Class<U> getServiceClass();

    protected abstract Call<ResponseBody> createCall(U service);

    /**
     * Returns the URL built from the first non-null entry whose key equals serviceKey. It returns
     * null when the token, its service list or a matching entry is missing.
     */
    final String findServiceUrl(AuthToken token, String serviceKey, String serviceGroup) {
        if (token != null && token.getServices() != null) {
            for (AuthToken.ServiceEntry se : token.getServices()) {
                if (se != null && se.getKey().equals(serviceKey)) {
                    String url = buildUrl(se.isEnabled(), token.isIsp(), se.getServiceId(), serviceGroup);
                    return url;
                }
            }
        }
        return null;
    }

    /**
     * Returns the raw error body text, or an empty string when there is no body or reading it
     * throws. ResponseCallback uses this text as the error message.
     */
    final String readErrorBody(Response<ResponseBody> response) {
            String error = "";
            try {
                ResponseBody erroBody = response.errorBody();
                if (erroBody != null) {
                    error = new String(erroBody.bytes());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return error;
    }

    private String buildUrl(boolean enabled, boolean isp, String serviceId, String serviceGroup) {
        String prfx = enabled ? "https://" : "http://";
        String shrd = isp ? "" : "prv.";
        String url = prfx + shrd + serviceId + "." + serviceGroup;
        return url;
    }

    protected abstract int getReadTimeout();

    protected abstract int getConnectTimeout();

    protected abstract T parseResponse(String json) throws JSONException;

    /**
     * Adds every pair in headers to each outgoing request. With a null map, requests pass through
     * unchanged.
     */
    final Interceptor headerInterceptor(final Map<String, String> headers) {
        return new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                if (headers != null) {
                    Set<String> hdrs = headers.keySet();
                    okhttp3.Request.Builder req = original.newBuilder();
                    for (String s : hdrs) {
                        req.addHeader(s, headers.get(s));
                    }
                    Request newORequest = req.build();
                    return chain.proceed(newORequest);
                } else {
                    return chain.proceed(original);
                }
            }
        };
    }

    public void execute(Context ctx, @NonNull ResultCallback<T> callback) {
        if(!isValid()){
            callback.onError(new ApiError("Invalid request data", ApiError.ErrorType.INVALID_RESPONSE));
            return;
        }
        String baseUrl = getBaseUrl(ctx);
        if(TextUtils.isEmpty(baseUrl)){
            callback.onError(new ApiError("Invalid request data", ApiError.ErrorType.INVALID_RESPONSE));
            return;
        }

        // The task's token fetch uses a blocking execute, so it must run off the calling thread.
        new Thread(new TokenRequestTask(this, baseUrl, ctx, callback)).start();
    }

   protected String getBaseUrl(Context ctx) {
        return ApiConfig.getKeyBaseUrl(ctx);
    }

    protected boolean isValid() {
        return true;
    }

    protected Map<String, String> loadHeaders(Context ctx) {
        try {
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            return new Gson().fromJson(ApiConfig.getKeyHeaderMap(ctx), type);
        } catch (Exception e) {
            // Malformed JSON lands here and absent JSON makes Gson return null. Either way a null
            // result means no extra headers are added.
            return null;
        }
    }
}
