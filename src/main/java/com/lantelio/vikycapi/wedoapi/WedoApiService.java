/*
 * Declares a Retrofit interface of five JSON POST calls: init, fetchCaptcha, enterAadhaar,
 * enterOTP and getNewCaptcha. Each method sends its Req model as the request body and returns an l
 * of the matching response model. Init.Res hands back a uuid, which the EnterAadhaar and EnterOtp
 * requests carry again. The paths are relative, so they resolve against the base URL of whichever
 * Retrofit instance builds this service.
 */
package com.lantelio.vikycapi.wedoapi;

import com.lantelio.vikycapi.wedoapi.model.EnterAadhaar;
import com.lantelio.vikycapi.wedoapi.model.EnterOtp;
import com.lantelio.vikycapi.wedoapi.model.FetchCaptcha;
import com.lantelio.vikycapi.wedoapi.model.GetNewCaptcha;
import com.lantelio.vikycapi.wedoapi.model.Init;
import com.lantelio.vikycapi.wedoapi.model.WedoApiRes;

import io.reactivex.l;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface WedoApiService {

    @Headers({"Content-type: application/json",
            "Accept: application/json"})
    @POST("init")
    l<Init.Res> init(@Body Init.Req body);

    @Headers({"Content-type: application/json",
            "Accept: application/json"})
    @POST("fetchCaptcha")
    l<FetchCaptcha.Res> fetchCaptcha(@Body FetchCaptcha.Req body);

    /**
     * Unlike the other four calls, this one is typed to the shared WedoApiRes base, so no
     * step-specific reply fields are read.
     */
    @Headers({"Content-type: application/json",
            "Accept: application/json"})
    @POST("enterAadhaar")
    l<WedoApiRes> enterAadhaar(@Body EnterAadhaar.Req body);

    @Headers({"Content-type: application/json",
            "Accept: application/json"})
    @POST("enterOTP")
    l<EnterOtp.Res> enterOtp(@Body EnterOtp.Req body);

    @Headers({"Content-type: application/json",
            "Accept: application/json"})
    @POST("getNewCaptcha")
    l<GetNewCaptcha.Res> getNewCaptcha(@Body GetNewCaptcha.Req body);
}
