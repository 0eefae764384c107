/*
 * Declares the backend endpoints for Retrofit. Each method becomes an HTTP POST to the named path
 * relative to the client's base URL, sends the ApiRequest envelope as a JSON body and decodes the
 * reply into an ApiResponse typed with that endpoint's result. Methods typed with
 * EmptyResponseData deliver only the status block, so their outcome must be read from
 * ResponseStatus.
 */
package com.lantelio.vikycapi.api;

import com.lantelio.vikycapi.api.model.AddDeclaredKycInfo;
import com.lantelio.vikycapi.api.model.AddOperationInfo;
import com.lantelio.vikycapi.api.model.FetchKycInfo;
import com.lantelio.vikycapi.api.model.IdentifyAndAuthenticateUser;
import com.lantelio.vikycapi.api.model.InitiateSdk;
import com.lantelio.vikycapi.api.model.MatchFace;
import com.lantelio.vikycapi.api.model.ProcessKycDocument;
import com.lantelio.vikycapi.api.model.RegisterVikClient;
import com.lantelio.vikycapi.api.model.StoreConsent;
import com.lantelio.vikycapi.api.model.UpdateTransactionStatus;

import io.reactivex.l;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Every method carries the same two fixed HTTP headers declaring JSON in both directions; these
 * are separate from the ApiRequest.Headers block inside the body.
 */
public interface ApiService {

  /**
   * One of three endpoints with a typed result, along with fetchKycInfo and matchFace; its decoded
   * reply carries an InitiateSdk.Res as response_data.
   */
  @POST("initiateSDK")
  @Headers({"Content-type: application/json", "Accept: application/json"})
  l<ApiResponse<InitiateSdk.Res>> initiateSdk(
      @Body ApiRequest<InitiateSdk.Req> apiRequest

  );

  @POST("registerVIKClient")
  @Headers({"Content-type: application/json", "Accept: application/json"})
  l<ApiResponse<ApiResponse.EmptyResponseData>> registerVikClient(
      @Body ApiRequest<RegisterVikClient.Req> apiRequest
  );

  @POST("identifyAndAuthenticateUser")
  @Headers({"Content-type: application/json", "Accept: application/json"})
  l<ApiResponse<ApiResponse.EmptyResponseData>> identifyAndAuthenticateUser(
      @Body ApiRequest<IdentifyAndAuthenticateUser.Req> apiRequest
  );

  @POST("addDeclaredKYCInfo")
  @Headers({"Content-type: application/json", "Accept: application/json"})
  l<ApiResponse<ApiResponse.EmptyResponseData>> addDeclaredKycInfo(
      @Body ApiRequest<AddDeclaredKycInfo.Req> apiRequest
  );

  /**
   * The request and response types both come from FetchKycInfo, and Retrofit uses the declared
   * generic type to decode response_data, so changing one without the other breaks decoding.
   */
  @POST("fetchKYCInfo")
  @Headers({"Content-type: application/json", "Accept: application/json"})
  l<ApiResponse<FetchKycInfo.Res>> fetchKycInfo(
      @Body ApiRequest<FetchKycInfo.Req> apiRequest
  );

  @POST("addOperationInfo")
  @Headers({"Content-type: application/json", "Accept: application/json"})
  l<ApiResponse<ApiResponse.EmptyResponseData>> addOperationInfo(
      @Body ApiRequest<AddOperationInfo.Req> apiRequest
  );

  @POST("matchFace")
  @Headers({"Content-type: application/json", "Accept: application/json"})
  l<ApiResponse<MatchFace.Res>> matchFace(
      @Body ApiRequest<MatchFace.Req> apiRequest
  );

  @POST("processKYCDocument")
  @Headers({"Content-type: application/json", "Accept: application/json"})
  l<ApiResponse<ApiResponse.EmptyResponseData>> processKycDocument(
      @Body ApiRequest<ProcessKycDocument.Req> apiRequest
  );

  @POST("storeConsent")
  @Headers({"Content-type: application/json", "Accept: application/json"})
  l<ApiResponse<ApiResponse.EmptyResponseData>> storeConsent(
      @Body ApiRequest<StoreConsent.Req> apiRequest
  );

  @POST("updateTransactionStatus")
  @Headers({"Content-type: application/json", "Accept: application/json"})
  l<ApiResponse<ApiResponse.EmptyResponseData>> updateTransactionStatus(
      @Body ApiRequest<UpdateTransactionStatus.Req> apiRequest
  );

}
