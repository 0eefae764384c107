/*
 * Runnable that does one request's network work on its own thread. For requests needing auth, it
 * first makes sure cachedToken holds a usable access token, fetching one synchronously when the
 * cached one is missing, empty or expired. It then builds an OkHttp client with body logging, the
 * configured extra headers, a bearer header and the request's timeouts. When authenticated, it
 * swaps the base URL for the token's service URL, then enqueues the subclass's call with a
 * ResponseCallback. Failures before the enqueue go straight to the callback from this thread.
 */
package app.auth2;

import android.content.Context;
import android.text.TextUtils;

import callback.ResultCallback;

import error.ApiError;

import app.auth.AuthToken;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

 class TokenRequestTask implements  Runnable{
  final BaseApiRequest request;
  /**
   * Raw types, so the typed callback of execute is used here without generic checks.
   */
  final ResultCallback callback;
  final String url;
  final Context context;

   TokenRequestTask(BaseApiRequest request, String baseUrl, Context ctx, ResultCallback callback) {
       this.request = request;
       this.url = baseUrl;
       this.context = ctx;
       this.callback = callback;
   }

   @Override
   public void run() {

       String baseUrl = url;

       if (request.requiresAuth()) {
           // Drop the cached token once it has expired
           if (BaseApiRequest.cachedToken != null) {
               // This is the absolute age in milliseconds, compared with expiresIn seconds. With
               // expiresIn 3600, the token is dropped once more than 3,600,000 ms separate now
               // from its saved time, even if the clock moved backwards.
               long val = (System.currentTimeMillis() - BaseApiRequest.cachedToken.getSavedTime());
               val = val < 0 ? -val : val;
               if (val > BaseApiRequest.cachedToken.getExpiresIn() * 1000) {
                   BaseApiRequest. cachedToken = null;
               }
           }

           if ( BaseApiRequest.cachedToken == null || TextUtils.isEmpty( BaseApiRequest.cachedToken.getAccessToken())) {
               // First retrieve token
               Retrofit tokenRetrofit = new Retrofit.Builder()
                       .baseUrl(ApiConfig.getCasUrl(context))
                       .build();

               TokenService tokenService = tokenRetrofit.create(TokenService.class);
               String url = ApiConfig.getAuthEndUrl(context);
               // The @Url argument overrides the CAS base URL for this call.
               Call<ResponseBody> tokenCall = tokenService.requestToken(url, null);
               try {
                   Response<ResponseBody> tokenResponse = tokenCall.execute();
                   if (!tokenResponse.isSuccessful()) {
                       callback.onError(new ApiError("Unsuccessful Token Response " + tokenResponse.message(), ApiError.ErrorType.INVALID_RESPONSE));
                       return;
                   }

                   ResponseBody authBody = tokenResponse.body();
                   if (authBody == null) {
                       callback.onError(new ApiError("Empty token response from server", ApiError.ErrorType.INVALID_RESPONSE));
                       return;
                   }

                   AuthToken token = null;
                   try {
                       token = new AuthToken(authBody.string());
                   } catch (JSONException je) {
                       je.printStackTrace();
                   }
                   if (token == null || !token.isValid()) {
                       callback.onError(new ApiError("Invalid token response from server", ApiError.ErrorType.INVALID_RESPONSE));
                       return;
                   }
                   // This stamp is what the expiry check above measures against on later runs.
                   token.setSavedTime(System.currentTimeMillis());
                   BaseApiRequest.cachedToken = token;
               } catch (IOException e) {
                   callback.onError(new ApiError("Error in requesting token from CAS", ApiError.ErrorType.UNKNOWN_ERROR));
                   return;
               }
           }
       }

       HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
       loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
       // Body-level logging would otherwise print the bearer token.
       loggingInterceptor.redactHeader("Authorization");

       okhttp3.OkHttpClient.Builder cb = new OkHttpClient.Builder();

       cb = cb.addInterceptor(loggingInterceptor);

       Map<String, String> headers = request.loadHeaders(context);
       if (headers != null && headers.size() > 0) {
           cb = cb.addInterceptor(request.headerInterceptor(headers));
       }
       if (request.requiresAuth() && BaseApiRequest.cachedToken != null && !TextUtils.isEmpty(BaseApiRequest.cachedToken.getAccessToken())) {
           // The key_service_group setting is the key matched among the token's service entries,
           // and auth_url becomes the suffix after the service id. With no match, the request
           // stops with an error.
           baseUrl = request.findServiceUrl( BaseApiRequest.cachedToken, ApiConfig.getKeyServiceGroup(context), ApiConfig.getAuthUrl(context));
           if (TextUtils.isEmpty(baseUrl)) {
               callback.onError(new ApiError("Invalid or null api url for auth AccessToken " +  BaseApiRequest.cachedToken.getAccessToken(), ApiError.ErrorType.UNKNOWN_ERROR));
               return;
           }

           // The token is captured once, so this client keeps sending it even if cachedToken is
           // replaced later.
           final String authorization = BaseApiRequest.cachedToken.getAccessToken();
           cb = cb.addInterceptor(new Interceptor() {
               @Override
               public okhttp3.Response intercept(Chain chain) throws IOException {
                   final Request.Builder reqBuilder = chain.request().newBuilder();
                   reqBuilder.addHeader("Authorization", "Bearer " + authorization);
                   return chain.proceed(reqBuilder.build());
               }
           });
       }

       int cto = request.getConnectTimeout();
       int rto = request.getReadTimeout();

       // A zero from the subclass means unset and becomes 30 seconds.
       cto = cto == 0 ? 30 : cto;
       rto = rto == 0 ? 30 : rto;

       cb = cb.connectTimeout(cto, TimeUnit.SECONDS);
       cb = cb.readTimeout(rto, TimeUnit.SECONDS);

       // For requests without auth, baseUrl is still the one execute checked.
       Retrofit retrofit = new Retrofit.Builder().baseUrl(baseUrl).client(cb.build()).build();

       Object service = retrofit.create(request.getServiceClass());

       // service is the Retrofit proxy for getServiceClass, passed untyped through the raw
       // request.
       Call<ResponseBody> respCall = request.createCall(service);

       // Asynchronous: ResponseCallback handles the outcome, including the 401 retry.
       respCall.enqueue(new ResponseCallback(this));
   }
}
