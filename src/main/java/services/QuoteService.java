package services;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * The quote server's calculator for a deal. Null header values are left out.
 */
public interface QuoteService {

    /**
     * The calculator (pages, questions, options and rules, as CalculatorResponse JSON) to quote the
     * deal's device again with.
     *
     * @param currentDevice 1 when the device being quoted is the one the app runs on
     * @param source        the calculator source the app is configured with
     */
    @GET("/quote-v3/calculator")
    Call<ResponseBody> getQuote(@Header("X-USER-AUTH") String authToken,
                                @Header("X-APP-VERSION") String versionName,
                                @Header("X-LOCATION") String location,
                                @Header("Accept-Language") String language,
                                @Query("icd") int currentDevice,
                                @Query("di") int dealId,
                                @Query("src") String source);
}
