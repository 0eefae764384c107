/*
 * Form-encoded POST for the access token; @Url lets the caller pass the full endpoint.
 */
package app.auth2;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface TokenService {
    @FormUrlEncoded
    @POST
    Call<ResponseBody> requestToken(@Url String tokenEndUrl, @Field("_fake") String username);
}
