/*
 * Retrofit callback for the main API call. It maps transport failures to typed ApiErrors and
 * retries a 401 on authenticated requests while the ApiConfig counter allows. Otherwise it parses
 * a successful body through the request's parseResponse or reports the server's error body.
 */
package app.auth2;

import androidx.annotation.NonNull;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import error.ApiError;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

 class ResponseCallback  implements Callback<ResponseBody> {
   final TokenRequestTask task;

   ResponseCallback(TokenRequestTask task) {
       this.task = task;
   }

   @Override
   public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {

       if (t instanceof UnknownHostException) {
           task.callback.onError(new ApiError(t.getMessage(), ApiError.ErrorType.NETWORK_ERROR));
       }else if(t instanceof SocketTimeoutException){
           task.callback.onError(new ApiError(t.getMessage(), ApiError.ErrorType.SOCKET_TIME_OUT_EXCEPTION));
       }
       else {
           task.callback.onError(new ApiError(t.getMessage(), ApiError.ErrorType.SERVER_ERROR));
       }
   }

   @Override
   public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
       // On 401, drop the cached token and retry while retries remain
       if (task.request.requiresAuth() && response.code() == 401 && ApiConfig.getVersion() > 0) {
           // Lowering the counter before re-executing bounds the retries. Starting from 1, the
           // first 401 triggers a fresh token fetch; a second 401 finds the counter at 0 and falls
           // through to the SERVER_ERROR branch.
           ApiConfig.setVersion(ApiConfig.getVersion() - 1);
            BaseApiRequest.cachedToken = null;
           // execute starts a new TokenRequestTask. With cachedToken now null, that task fetches a
           // new token before resending.
           task.request.execute(task.context,  task.callback);
           return;
       }

       if (response.isSuccessful()) {
           try {
               ResponseBody body = response.body();
               if (body == null) {
                   task.callback.onError(new ApiError("Empty response from server", ApiError.ErrorType.INVALID_RESPONSE));
                   return;
               }
               // string() consumes the body stream, so it can be read only once.
               String strBody = body.string();
               // task.request is a raw type, so the parsed result arrives as Object and is handed
               // to the raw callback unchecked.
               Object result = task.request.parseResponse(strBody);
               task.callback.onSuccess(result);
           } catch (Exception e) {
               task.callback.onError(new ApiError(e.getMessage(), ApiError.ErrorType.INVALID_RESPONSE));
           }
       } else {
           task.callback.onError(new ApiError(task.request.readErrorBody(response), ApiError.ErrorType.SERVER_ERROR));
       }

   }
}
