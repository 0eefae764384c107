/*
 * Sends KYC, OTP, operation-log, consent and "Wedo" requests, and turns error statuses in the
 * replies into exceptions. Most ApiService calls wrap a request body in an ApiRequest whose
 * headers carry the client code (repeated as sub-client code) and the injected versionName as
 * channel version. Each reply goes through apiResponseInterceptor, which throws ApiException on a
 * FAIL status. The reply then yields its response data, TRUE, or only completion through
 * ignoreElements. Wedo calls send bare request objects with no headers and use
 * wedoApiResponseInterceptor, where any non-zero code is a failure. The three fields are set once
 * in the constructor and only read afterwards, so every method is independent of the others.
 */
package com.lantelio.base.data;

import androidx.core.util.Pair;

import com.lantelio.base.BaseConstants;
import com.lantelio.base.di.VersionName;
import com.lantelio.base.flow.module.DocScanner;
import com.lantelio.base.util.TimeUtil;
import com.lantelio.vikycapi.api.ApiException;
import com.lantelio.vikycapi.api.ApiRequest;
import com.lantelio.vikycapi.api.ApiResponse;
import com.lantelio.vikycapi.api.ApiService;
import com.lantelio.vikycapi.api.model.AddDeclaredKycInfo;
import com.lantelio.vikycapi.api.model.AddOperationInfo;
import com.lantelio.vikycapi.api.model.FetchKycInfo;
import com.lantelio.vikycapi.api.model.IdentifyAndAuthenticateUser;
import com.lantelio.vikycapi.api.model.InitiateSdk;
import com.lantelio.vikycapi.api.model.MatchFace;
import com.lantelio.vikycapi.api.model.ProcessKycDocument;
import com.lantelio.vikycapi.api.model.StoreConsent;
import com.lantelio.vikycapi.api.model.UpdateTransactionStatus;
import com.lantelio.vikycapi.wedoapi.WedoApiException;
import com.lantelio.vikycapi.wedoapi.WedoApiService;
import com.lantelio.vikycapi.wedoapi.model.EnterAadhaar;
import com.lantelio.vikycapi.wedoapi.model.EnterOtp;
import com.lantelio.vikycapi.wedoapi.model.FetchCaptcha;
import com.lantelio.vikycapi.wedoapi.model.GetNewCaptcha;
import com.lantelio.vikycapi.wedoapi.model.Init;
import com.lantelio.vikycapi.wedoapi.model.WedoApiRes;

import io.reactivex.b_2;
import io.reactivex.l;

import java.util.Map;

/**
 * Interacts with the server.
 * All network operations happen here.
 */
public class NetworkDataManagerImpl implements NetworkDataManager {

    /**
     * Serves every non-Wedo call; each of its requests is wrapped in an ApiRequest with headers.
     */
    private ApiService apiService;
    /**
     * Takes bare Req objects with no ApiRequest envelope or client headers, and its replies are
     * checked by wedoApiResponseInterceptor.
     */
    private WedoApiService wedoApiService;
    /**
     * Sent as channelVersion in every ApiService header built here except fetchKycData's, which
     * sets only the client code.
     */
    private String versionName;

    public NetworkDataManagerImpl(ApiService apiService,
                                  WedoApiService wedoApiService,
                                  @VersionName String versionName) {
        this.apiService = apiService;
        this.wedoApiService = wedoApiService;
        this.versionName = versionName;
    }

    /**
     * The callable compares the status with FAIL only, so any other status passes as success and
     * the response is returned unchanged. On FAIL it throws ApiException built from the status
     * code and message. Every ApiService method here feeds its reply into this through flatMap.
     */
    private <T> l<ApiResponse<T>> apiResponseInterceptor(ApiResponse<T> response) {
        return l.fromCallable(() -> {
            if (response.getResponseStatus().getStatus() == ApiResponse.ResponseStatus.Status.FAIL) {
                throw new ApiException(response.getResponseStatus().getCode(),
                        response.getResponseStatus().getMessage());
            }
            return response;
        });
    }



    /**
     * Code 0 is the only success value: a reply with code 1 or -1 throws WedoApiException(code,
     * message), while code 0 returns the same response object.
     */
    private <T extends WedoApiRes>  l<T> wedoApiResponseInterceptor(T response) {
        return l.fromCallable(() -> {
            if (response.getCode() != 0) {
                throw new WedoApiException(response.getCode(), response.getMessage());
            }
            return response;
        });
    }


    /**
     * The headers carry only the client code, with no sub-client code or channel version. The
     * result is the response data, extracted after the interceptor has passed the reply.
     */
    @Override
    public l<FetchKycInfo.Res> fetchKycData(String clientCode, String kycId, String userId, String txnId) {



        final ApiRequest<FetchKycInfo.Req> apiRequest = new ApiRequest<>(
                new ApiRequest.Headers
                        .Builder()
                        .clientCode(clientCode)
                        .build()
                ,
                new FetchKycInfo.Req(kycId, userId, txnId)
        );



        return apiService.fetchKycInfo(apiRequest)
                .flatMap(response -> apiResponseInterceptor(response))
                .map(res -> res.getResponseData());
    }

    @Override
    public l<InitiateSdk.Res> initiateSdk(String clientCode, String userId, String txnId, String operationCode, String partnerCode,
                                               Map<String, String> metadataMap) {

        // The third constructor argument is always null here; only user, transaction, operation
        // and partner codes are filled.
        final InitiateSdk.Req req =
                new InitiateSdk.Req(userId, txnId, null, operationCode, partnerCode);

        // A null map is skipped, and an empty map adds no parameters. Each key is looked up with
        // get, so a null value is passed on as-is.
        if (metadataMap != null) {
            for (String key : metadataMap.keySet()) {
                req.addMetadataParam(key, metadataMap.get(key));
            }
        }


        final ApiRequest<InitiateSdk.Req> apiRequest = new ApiRequest<>(
                new ApiRequest.Headers
                        .Builder()
                        .clientCode(clientCode)
                        .subClientCode(clientCode)
                        .channelVersion(versionName)
                        .build()
                ,
                req
        );


        return apiService.initiateSdk(apiRequest)
                .flatMap(response -> apiResponseInterceptor(response))
                .map(res -> res.getResponseData());
    }

    /**
     * All four OTP send methods and validateOtp share identifyAndAuthenticateUser; the header
     * function code picks the action. The body's type string ("MOBILE" or "EMAIL") says which
     * identifier it carries, and the OTP slot stays null when generating.
     */
    @Override
    public b_2 generateMobileNoOtp(String clientCode, String userId, String txnId, String mobileNo) {

        final IdentifyAndAuthenticateUser.Req req = new IdentifyAndAuthenticateUser.Req(
                userId, txnId, "MOBILE", mobileNo, null);

        final ApiRequest<IdentifyAndAuthenticateUser.Req> apiRequest = new ApiRequest<>(
                new ApiRequest.Headers.Builder()
                        .functionCode("GENERATE_OTP")
                        .clientCode(clientCode)
                        .subClientCode(clientCode)
                        .channelVersion(versionName)
                        .build()
                ,
                req);

        return apiService.identifyAndAuthenticateUser(apiRequest)
                .flatMap(response -> apiResponseInterceptor(response))
                .ignoreElements();
    }

    /**
     * Same as generateMobileNoOtp except that the identifier type is "EMAIL" and the value is the
     * e-mail address.
     */
    @Override
    public b_2 generateEmailOtp(String clientCode, String userId, String txnId, String email) {
        final IdentifyAndAuthenticateUser.Req req = new IdentifyAndAuthenticateUser.Req(
                userId, txnId, "EMAIL", email, null);

        final ApiRequest<IdentifyAndAuthenticateUser.Req> apiRequest = new ApiRequest<>(
                new ApiRequest.Headers.Builder()
                        .functionCode("GENERATE_OTP")
                        .clientCode(clientCode)
                        .subClientCode(clientCode)
                        .channelVersion(versionName)
                        .build()
                ,
                req);

        return apiService.identifyAndAuthenticateUser(apiRequest)
                .flatMap(response -> apiResponseInterceptor(response))
                .ignoreElements();
    }

    /**
     * The type and identifier slots are null and only the OTP is set, with function code
     * VALIDATE_OTP. The map turns any passing reply into TRUE, so this method never yields FALSE;
     * a FAIL status shows up as the interceptor's ApiException instead.
     */
    @Override
    public l<Boolean> validateOtp(String clientCode, String userId, String txnId, String otp) {
        final IdentifyAndAuthenticateUser.Req req = new IdentifyAndAuthenticateUser.Req(
                userId, txnId, null, null, otp);

        final ApiRequest<IdentifyAndAuthenticateUser.Req> apiRequest = new ApiRequest<>(
                new ApiRequest.Headers.Builder()
                        .functionCode("VALIDATE_OTP")
                        .clientCode(clientCode)
                        .subClientCode(clientCode)
                        .channelVersion(versionName)
                        .build()
                ,
                req);

        return apiService.identifyAndAuthenticateUser(apiRequest)
                .flatMap(response -> apiResponseInterceptor(response))
                .map(res -> Boolean.TRUE);
    }

    /**
     * Differs from generateMobileNoOtp only in the function code RESEND_OTP; the body is built
     * identically.
     */
    @Override
    public b_2 resendMobileOtp(String clientCode, String userId, String txnId, String mobileNo) {

        final IdentifyAndAuthenticateUser.Req req = new IdentifyAndAuthenticateUser.Req(
                userId, txnId, "MOBILE", mobileNo, null);

        final ApiRequest<IdentifyAndAuthenticateUser.Req> apiRequest = new ApiRequest<>(
                new ApiRequest.Headers.Builder()
                        .functionCode("RESEND_OTP")
                        .clientCode(clientCode)
                        .subClientCode(clientCode)
                        .channelVersion(versionName)
                        .build()
                ,
                req);

        return apiService.identifyAndAuthenticateUser(apiRequest)
                .flatMap(response -> apiResponseInterceptor(response))
                .ignoreElements();
    }

    /**
     * Body as in generateEmailOtp, with the RESEND_OTP function code.
     */
    @Override
    public b_2 resendEmailOtp(String clientCode, String userId, String txnId, String email) {

        final IdentifyAndAuthenticateUser.Req req = new IdentifyAndAuthenticateUser.Req(
                userId, txnId, "EMAIL", email, null);

        final ApiRequest<IdentifyAndAuthenticateUser.Req> apiRequest = new ApiRequest<>(
                new ApiRequest.Headers.Builder()
                        .functionCode("RESEND_OTP")
                        .clientCode(clientCode)
                        .subClientCode(clientCode)
                        .channelVersion(versionName)
                        .build()
                ,
                req);

        return apiService.identifyAndAuthenticateUser(apiRequest)
                .flatMap(response -> apiResponseInterceptor(response))
                .ignoreElements();
    }

    /**
     * Logs a successful document scan with the extracted fields. metadataMap is dereferenced
     * directly, so it must not be null, unlike in initiateSdk; a missing key just leaves that
     * field null. docType must not be null either, as its toString builds the operation codes.
     */
    @Override
    public b_2 addKycInfo(String clientCode, String userId, String txnId, String refId, String optionCode,
                                  String subOptionCode, DocScanner.DocType docType, String partnerCode,
                                  String txnStartTime, String txnEndTime, int attemptNo, Map<String, String> metadataMap) {
        // For a docType printing as X, the operation code is "X_SCAN". The request's docType field
        // gets optionCode, not docType. The "doc_face" entry is used twice: as the docFace field
        // here and as an attached FACE image below.
        final AddOperationInfo.Req.Builder reqBuilder = new AddOperationInfo.Req.Builder(
                userId, txnId, refId)
                .optionCode(optionCode)
                .subOptionCode(subOptionCode)
                .optionStatus("INPROGRESS")
                .operationCode(docType.toString() + "_" + "SCAN")
                .operationStatus("SUCCESS")
                .attemptNo(attemptNo)
                .partnerCode(partnerCode)
                .txnStartTime(txnStartTime)
                .txnEndTime(txnEndTime)
                .name(metadataMap.get("name"))
                .fatherName(metadataMap.get("father_name"))
                .motherName(metadataMap.get("mother_name"))
                .docType(optionCode)
                .documentId(metadataMap.get("doc_no_1"))
                .gender(metadataMap.get("gender"))
                .dob(metadataMap.get("dob"))
                .address(metadataMap.get("address"))
                .dateOfIssue(metadataMap.get("doi"))
                .placeOfIssue(metadataMap.get("poi"))
                .dateOfExpiry(metadataMap.get("doe"))
                .docFace(metadataMap.get("doc_face"))
                .phone(metadataMap.get("phone"))
                .email(metadataMap.get("email"));

        // Each image is attached only when its key holds a value, labelled X_FRONT, X_BACK or
        // X_FACE with format "PNG". A map with none of the three image keys yields a request with
        // no operation data.
        if (metadataMap.get("doc_front") != null) {
            reqBuilder.operationData(docType.toString() + "_" + "FRONT",
                    "PNG", metadataMap.get("doc_front"),
                    null);
        }

        if (metadataMap.get("doc_back") != null) {
            reqBuilder.operationData(docType.toString() + "_" + "BACK",
                    "PNG", metadataMap.get("doc_back"),
                    null);
        }

        if (metadataMap.get("doc_face") != null) {
            reqBuilder.operationData(docType.toString() + "_" + "FACE",
                    "PNG", metadataMap.get("doc_face"),
                    null);
        }


        final ApiRequest<AddOperationInfo.Req> apiRequest =
                new ApiRequest<>(
                        new ApiRequest.Headers
                                .Builder()
                                .clientCode(clientCode)
                                .subClientCode(clientCode)
                                .channelVersion(versionName)
                                .build(),
                        reqBuilder.build()
                );


        return apiService.addOperationInfo(apiRequest)
                .flatMap(response -> apiResponseInterceptor(response))
                .ignoreElements();
    }

    /**
     * Delegates with operationStatusCode 0. The 0 sits before attemptNo because the longer
     * overload takes (operationStatusCode, attemptNo) in that order, and swapping them would still
     * compile since both are int.
     */
    @Override
    public b_2 addFailedOperation(String clientCode, String userId, String txnId, String refId, String optionCode,
                                          String subOptionCode, DocScanner.DocType docType, String partnerCode,
                                          String txnStartTime, String txnEndTime, int attemptNo) {
        return addFailedOperation(clientCode, userId, txnId, refId, optionCode, subOptionCode,
                docType, partnerCode, txnStartTime, txnEndTime, 0, attemptNo);
    }

    /**
     * Logs a failed document scan with no extracted fields or images. The status code is sent
     * twice: as the int operationStatusCode and as partnerResponseCode in text. For example, 0
     * gives operationStatusCode 0 and partnerResponseCode "0", with partner status "FAIL".
     */
    @Override
    public b_2 addFailedOperation(String clientCode, String userId, String txnId, String refId, String optionCode,
                                          String subOptionCode, DocScanner.DocType docType, String partnerCode,
                                          String txnStartTime, String txnEndTime, int operationStatusCode, int attemptNo) {
        final AddOperationInfo.Req.Builder reqBuilder = new AddOperationInfo.Req.Builder(
                userId, txnId, refId)
                .optionCode(optionCode)
                .subOptionCode(subOptionCode)
                .optionStatus("INPROGRESS")
                .operationCode(docType.toString() + "_" + "SCAN")
                .operationStatus("FAIL")
                .operationStatusCode(operationStatusCode)
                .attemptNo(attemptNo)
                .partnerCode(partnerCode)
                .txnStartTime(txnStartTime)
                .txnEndTime(txnEndTime)
                .partnerResponseCode(String.valueOf(operationStatusCode))
                .partnerResponseStatus("FAIL");

        final ApiRequest<AddOperationInfo.Req> apiRequest =
                new ApiRequest<>(
                        new ApiRequest.Headers
                                .Builder()
                                .clientCode(clientCode)
                                .subClientCode(clientCode)
                                .channelVersion(versionName)
                                .build(),
                        reqBuilder.build()
                );


        return apiService.addOperationInfo(apiRequest)
                .flatMap(response -> apiResponseInterceptor(response))
                .ignoreElements();
    }

    /**
     * Same shape as the failed-scan log, but the operation code is the fixed "SELFIE" and no
     * docType is involved.
     */
    @Override
    public b_2 addFaceScanFailedOperation(String clientCode, String userId, String txnId, String refId, String optionCode,
                                                  String subOptionCode, String partnerCode, String txnStartTime,
                                                  String txnEndTime, int operationStatusCode, int attemptNo) {
        final AddOperationInfo.Req.Builder reqBuilder = new AddOperationInfo.Req.Builder(
                userId, txnId, refId)
                .optionCode(optionCode)
                .subOptionCode(subOptionCode)
                .optionStatus("INPROGRESS")
                .operationCode("SELFIE")
                .operationStatus("FAIL")
                .operationStatusCode(operationStatusCode)
                .attemptNo(attemptNo)
                .partnerCode(partnerCode)
                .txnStartTime(txnStartTime)
                .txnEndTime(txnEndTime)
                .partnerResponseCode(String.valueOf(operationStatusCode))
                .partnerResponseStatus("FAIL");

        final ApiRequest<AddOperationInfo.Req> apiRequest =
                new ApiRequest<>(
                        new ApiRequest.Headers
                                .Builder()
                                .clientCode(clientCode)
                                .subClientCode(clientCode)
                                .channelVersion(versionName)
                                .build(),
                        reqBuilder.build()
                );


        return apiService.addOperationInfo(apiRequest)
                .flatMap(response -> apiResponseInterceptor(response))
                .ignoreElements();
    }

    /**
     * attemptNo and attemptNo1 are strings passed positionally to MatchFace.Req right after
     * subPartnerCode, so their order must match that constructor. The image string is forwarded
     * unchanged, and only success or failure reaches the caller.
     */
    @Override
    public b_2 uploadSelfieImage(String clientCode, String userId, String txnId, String partnerCode, String subPartnerCode,
                                         String attemptNo, String attemptNo1, String image) {

        final MatchFace.Req req = new MatchFace.Req(userId, txnId, partnerCode,
                subPartnerCode, attemptNo, attemptNo1, image
        );

        final ApiRequest<MatchFace.Req> apiRequest =
                new ApiRequest<>(
                        new ApiRequest.Headers
                                .Builder()
                                .clientCode(clientCode)
                                .subClientCode(clientCode)
                                .channelVersion(versionName)
                                .build(),
                        req
                );

        return apiService.matchFace(apiRequest)
                .flatMap(response -> apiResponseInterceptor(response))
                .ignoreElements();
    }

    /**
     * docType is turned into text once for the body and once for the functionSubCode header, so
     * both always agree. A null docType becomes the text "null" in both, since String.valueOf does
     * not throw on a null reference. The function code is fixed to "AADHAAR".
     */
    @Override
    public b_2 uploadDocument(String clientCode, String userId, String txnId, String partnerCode, String subPartnerCode,
                                      BaseConstants.AadhaarDocType docType, String frontImage, String backImage, String faceImage,
                                      String attemptNo, String attemptNo1, String fileName) {
        final ProcessKycDocument.Req req = new ProcessKycDocument.Req(userId, txnId, partnerCode,
                subPartnerCode, String.valueOf(docType), frontImage, backImage, faceImage,
                attemptNo, attemptNo1, fileName);

        final ApiRequest<ProcessKycDocument.Req> apiRequest =
                new ApiRequest<>(
                        new ApiRequest.Headers
                                .Builder()
                                .functionCode("AADHAAR")
                                .functionSubCode(String.valueOf(docType))
                                .clientCode(clientCode)
                                .subClientCode(clientCode)
                                .channelVersion(versionName)
                                .build(),
                        req
                );

        return apiService.processKycDocument(apiRequest)
                .flatMap(response -> apiResponseInterceptor(response))
                .ignoreElements();
    }

    /**
     * The request carries the current time in milliseconds as a decimal string. The result pairs
     * the reply's uuid (first) with its captcha (second), so callers must read them in that order.
     */
    @Override
    public l<Pair<String, String>> initWedo() {

        final Init.Req req = new Init.Req(TimeUtil.getCurTimeMilisec() + "");

        return wedoApiService.init(req)
                .flatMap(response -> wedoApiResponseInterceptor(response))
                .map(res -> new Pair<>(res.getUuid(), res.getCaptcha()));
    }


    /**
     * Sends the uuid, Aadhaar number, mobile number and captcha together. Only acceptance (code 0)
     * or WedoApiException matters to the caller.
     */
    @Override
    public b_2 enterWedoInfo(String uuid, String aadharNo, String mobileNo, String captcha) {

        final EnterAadhaar.Req req = new EnterAadhaar.Req(uuid, aadharNo, mobileNo, captcha);


        return wedoApiService.enterAadhaar(req)
                .flatMap(response -> wedoApiResponseInterceptor(response))
                .ignoreElements();
    }



    /**
     * On code 0 the result is the reply's XML string; any non-zero code ends in WedoApiException
     * before the map runs.
     */
    @Override
    public l<String> validateWedoOtp(String uuid, String otp, String captcha) {

        final EnterOtp.Req req = new EnterOtp.Req(uuid, otp, captcha);

        return wedoApiService.enterOtp(req)
                .flatMap(response -> wedoApiResponseInterceptor(response))
                .map(res -> res.getXml());

    }

    /**
     * Both captcha methods take only the uuid and return the reply's captcha text. This one calls
     * fetchCaptcha, while getNewWedoCaptcha calls the separate getNewCaptcha endpoint.
     */
    @Override
    public l<String> fetchWedoCaptcha(String uuid) {

        final FetchCaptcha.Req req = new FetchCaptcha.Req(uuid);

        return wedoApiService.fetchCaptcha(req)
                .flatMap(response -> wedoApiResponseInterceptor(response))
                .map(res -> res.getCaptcha());
    }

    @Override
    public l<String> getNewWedoCaptcha(String uuid) {

        final GetNewCaptcha.Req req = new GetNewCaptcha.Req(uuid);

        return wedoApiService.getNewCaptcha(req)
                .flatMap(response -> wedoApiResponseInterceptor(response))
                .map(res -> res.getCaptcha());
    }

    /**
     * Sends user-declared field values through AddDeclaredKycInfo rather than AddOperationInfo,
     * with no images or partner data. Null arguments are handed to the builder as-is.
     */
    @Override
    public b_2 addEditedKycInfo(String clientCode, String userId, String txnId, String optionCode, String subOption,
                                        int attemptNo, String documentId, String name, String fatherName, String motherName,
                                        String gender, String dob, String address) {
        final AddDeclaredKycInfo.Req req = new AddDeclaredKycInfo.Req
                .Builder(userId, txnId, optionCode, subOption, attemptNo)
                .documentId(documentId)
                .name(name)
                .fatherName(fatherName)
                .motherName(motherName)
                .gender(gender)
                .dob(dob)
                .address(address)
                .build();


        final ApiRequest<AddDeclaredKycInfo.Req> apiRequest =
                new ApiRequest<>(
                        new ApiRequest.Headers
                                .Builder()
                                .clientCode(clientCode)
                                .subClientCode(clientCode)
                                .channelVersion(versionName)
                                .build(),
                        req
                );

        return apiService.addDeclaredKycInfo(apiRequest)
                .flatMap(response -> apiResponseInterceptor(response))
                .ignoreElements();
    }

    @Override
    public b_2 markTxnSuccessful(String clientCode, String userId, String txnId, String optionCode,
                                         String subOption) {

        // This constructor takes txnId first and userId last, unlike the other request types here,
        // which start with userId.
        final UpdateTransactionStatus.Req req = new UpdateTransactionStatus
                .Req(txnId, optionCode, subOption, userId);

        final ApiRequest<UpdateTransactionStatus.Req> apiRequest =
                new ApiRequest<>(
                        new ApiRequest.Headers
                                .Builder()
                                .clientCode(clientCode)
                                .subClientCode(clientCode)
                                .channelVersion(versionName)
                                .build(),
                        req
                );

        return apiService.updateTransactionStatus(apiRequest)
                .flatMap(response -> apiResponseInterceptor(response))
                .ignoreElements();
    }

    /**
     * The third slot is null and optionCode goes in the fourth, with consent type KYC.
     */
    @Override
    public b_2 storeKycConsent(String clientCode, String userId, String txnId, String optionCode) {
        final StoreConsent.Req req = new StoreConsent
                .Req(userId, txnId, null, optionCode, StoreConsent.ConsentFor.KYC);

        final ApiRequest<StoreConsent.Req> apiRequest =
                new ApiRequest<>(
                        new ApiRequest.Headers
                                .Builder()
                                .clientCode(clientCode)
                                .subClientCode(clientCode)
                                .channelVersion(versionName)
                                .build(),
                        req
                );

        return apiService.storeConsent(apiRequest)
                .flatMap(response -> apiResponseInterceptor(response))
                .ignoreElements();
    }

    @Override
    public b_2 storeWedoConsent(String clientCode, String userId, String txnId, String optionCode, String subOption) {
        // Here the third and fourth slots hold optionCode and subOption, one position earlier than
        // optionCode sits in storeKycConsent, with consent type WEDO.
        final StoreConsent.Req req = new StoreConsent
                .Req(userId, txnId, optionCode, subOption, StoreConsent.ConsentFor.WEDO);

        final ApiRequest<StoreConsent.Req> apiRequest =
                new ApiRequest<>(
                        new ApiRequest.Headers
                                .Builder()
                                .clientCode(clientCode)
                                .subClientCode(clientCode)
                                .channelVersion(versionName)
                                .build(),
                        req
                );

        return apiService.storeConsent(apiRequest)
                .flatMap(response -> apiResponseInterceptor(response))
                .ignoreElements();
    }


}
