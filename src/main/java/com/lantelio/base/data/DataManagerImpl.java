/*
 * Implements DataManager while keeping no session state of its own. Every scalar value is written
 * to and read from the TxnManager as a string parameter under a fixed key. Richer objects such as
 * client config, logo and doc scanner results go to dedicated TxnManager methods, file questions
 * go to FileUtil, and every network call is forwarded unchanged to the injected
 * NetworkDataManager. Non-string values are converted on the way in with toString or string
 * concatenation, then parsed back on the way out, with a default or null when the key is missing.
 * A setter and its getter must use the same key literal, because the keys exist only as inline
 * strings.
 */
package com.lantelio.base.data;

import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import androidx.core.util.Pair;

import com.lantelio.base.BaseConstants;
import com.lantelio.base.flow.LocalClientConfig;
import com.lantelio.base.flow.graph.FlowGraph;
import com.lantelio.base.flow.module.DocScanner;
import com.lantelio.base.flow.txnmanager.TxnManager;
import com.lantelio.base.util.FileUtil;
import com.lantelio.base.util.Util;
import com.lantelio.vikycapi.api.model.FetchKycInfo;
import com.lantelio.vikycapi.api.model.FlowHierarchy;
import com.lantelio.vikycapi.api.model.InitiateSdk;

import io.reactivex.Completable;
import io.reactivex.l;

import java.util.List;
import java.util.Map;

public class DataManagerImpl implements DataManager {
  /**
   * Tag for the Log calls in the file helpers, derived from this instance by Util.
   */
  private final String TAG = Util.getLogTag(this);

  /**
   * Target of every network call below. It is supplied by the constructor and used only by the
   * forwarding methods.
   */
  private NetworkDataManager networkDataManager;
  /**
   * Backing store for all transaction values, obtained in the constructor through
   * TxnManager.getInstance with the application context.
   */
  private TxnManager txnManager;
  /**
   * Resolves the names, extensions, sizes and Base64 content of content Uris for the file helper
   * methods.
   */
  private FileUtil fileUtil;

  /**
   * The Application context is used twice: to obtain the TxnManager and to build FileUtil. Neither
   * field is reassigned later, so this object keeps the same collaborators for its lifetime.
   */
  public DataManagerImpl(Application context,
      NetworkDataManager networkDataManager) {
    this.networkDataManager = networkDataManager;
    this.txnManager = TxnManager.getInstance(context);
    fileUtil = new FileUtil(context);
  }

  @Override
  public void addSalt(String salt) {
    txnManager.addTxnParam("salt", salt);
  }

  @Override
  public String getSalt() {
    return txnManager.getTxnParam("salt");
  }

  @Override
  public void addClientCode(String clientCode) {
    // Keys mix camelCase (clientCode, apiKey) and snake_case (request_id, auto_otp_type). Each
    // getter must repeat its setter's literal exactly, or it will read a different parameter.
    txnManager.addTxnParam("clientCode", clientCode);
  }

  @Override
  public String getClientCode() {
    return txnManager.getTxnParam("clientCode");
  }

  @Override
  public void addApiKey(String apiKey) {
    txnManager.addTxnParam("apiKey", apiKey);
  }

  @Override
  public String getApiKey() {
    return txnManager.getTxnParam("apiKey");
  }

  @Override
  public void addPurpose(String purpose) {
    txnManager.addTxnParam("purpose", purpose);
  }

  @Override
  public String getPurpose() {
    return txnManager.getTxnParam("purpose");
  }

  @Override
  public void addRequestId(String requestId) {
    txnManager.addTxnParam("request_id", requestId);
  }

  @Override
  public String getRequestId() {
    return txnManager.getTxnParam("request_id");
  }

  @Override
  public void setHash(String hash) {
    txnManager.addTxnParam("hash", hash);
  }

  @Override
  public String getHash() {
    return txnManager.getTxnParam("hash");
  }

  @Override
  public void setAutoOtpType(BaseConstants.OtpType otpType) {
    // Enums are stored as their toString text. A null type is passed through as null, so
    // getAutoOtpType can report that no type was set.
    txnManager.addTxnParam("auto_otp_type", otpType != null ? otpType.toString() : null);
  }

  @Override
  public BaseConstants.OtpType getAutoOtpType() {
    // Parses the stored text back with valueOf, which works only while OtpType.toString returns
    // the constant name. Any other text makes valueOf throw IllegalArgumentException.
    String autoOtpTypeString = txnManager.getTxnParam("auto_otp_type");
    if(autoOtpTypeString != null) {
      return BaseConstants.OtpType.valueOf(autoOtpTypeString);
    } else {
      // A missing key means no automatic OTP type has been recorded.
      return null;
    }
  }

  @Override
  public void setAutoEmail(String autoEmail) {
    txnManager.addTxnParam("auto_email", autoEmail);
  }

  @Override
  public String getAutoEmail() {
    return txnManager.getTxnParam("auto_email");
  }

  @Override
  public void setAutoMobileNumber(String mobileNumber) {
    // The auto_mobile key is separate from the mobile key used by addMobileNumber, so the two
    // numbers are kept independently.
    txnManager.addTxnParam("auto_mobile", mobileNumber);
  }

  @Override
  public String getAutoMobileNumber() {
    return txnManager.getTxnParam("auto_mobile");
  }

  @Override
  public void addMobileNumber(String mobileNumber) {
    txnManager.addTxnParam("mobile", mobileNumber);
  }

  @Override
  public String getMobileNumber() {
    return txnManager.getTxnParam("mobile");
  }

  /** Store & retrieve API response related fields **/

  @Override
  public void setSessionId(String sessionId) {
    // These ids are the values the network calls below take as sessionId, userId and txnId
    // arguments. The forwarding methods never read them from TxnManager, so callers fetch them
    // here and pass them in.
    txnManager.addTxnParam("session_id", sessionId);
  }

  @Override
  public String getSessionId() {
    return txnManager.getTxnParam("session_id");
  }

  @Override
  public void setUserId(String userId) {
    txnManager.addTxnParam("user_id", userId);
  }

  @Override
  public String getUserId() {
    return txnManager.getTxnParam("user_id");
  }

  @Override
  public void setTxnId(String txnId) {
    txnManager.addTxnParam("txn_id", txnId);
  }

  @Override
  public String getTxnId() {
    return txnManager.getTxnParam("txn_id");
  }

  /** Store & retrieve FACE_REC_SCAN related fields **/

  @Override
  public void setFrsScanLicenseKey(String frsScanLicenseKey) {
    // License keys are stored and returned as plain string parameters, with no check on their
    // content.
    txnManager.addTxnParam("frs_scan_license_key", frsScanLicenseKey);
  }

  @Override
  public String getFrsScanLicenseKey() {
    return txnManager.getTxnParam("frs_scan_license_key");
  }

  @Override
  public void setFrsFaceLicenseKey(String frsFaceLicenseKey) {
    txnManager.addTxnParam("frs_face_license_key", frsFaceLicenseKey);
  }

  @Override
  public String getFrsFaceLicenseKey() {
    return txnManager.getTxnParam("frs_face_license_key");
  }

  /** Store & retrieve SDK configuration related fields **/

  @Override
  public void setClientConfig(LocalClientConfig clientConfig) {
    // The client config is held by TxnManager as an object rather than a string parameter. Both
    // getFlowHierarchy and getFlowGraph read through it.
    txnManager.setLocalClientConfig(clientConfig);
  }

  @Override
  public LocalClientConfig getClientConfig() {
    return txnManager.getLocalClientConfig();
  }

  @Override
  public List<FlowHierarchy> getFlowHierarchy() {
    // Assumes setClientConfig has already stored a config, because the result of
    // getLocalClientConfig is dereferenced without a check.
    return txnManager.getLocalClientConfig().getFlowHierarchy();
  }

  @Override
  public FlowGraph getFlowGraph(int id) {
    // Dereferences the config the same way as getFlowHierarchy, then looks the graph up by flow id
    // in its id-to-flow map.
    return txnManager.getLocalClientConfig().getIdFlowMap().get(id);
  }

  @Override
  public Integer getSelectedFlowId() {
    // The flow id is stored as decimal text: setSelectedFlowId(7) writes "7", and this method
    // parses it back to 7. An absent key returns null rather than a default.
    String selectedFlowIdStr = txnManager.getTxnParam("selected_flow_id");
    if(selectedFlowIdStr != null) {
      return Integer.parseInt(selectedFlowIdStr);
    }
    return null;
  }

  @Override
  public void setSelectedFlowId(Integer selectedFlowId) {
    txnManager.addTxnParam("selected_flow_id", selectedFlowId != null ? selectedFlowId.toString() : null);
  }

  @Override
  public void setOptionCode(String optionCode) {
    txnManager.addTxnParam("option_code", optionCode);
  }

  @Override
  public void setSubOptionCode(String subOptionCode) {
    txnManager.addTxnParam("sub_option_code", subOptionCode);
  }

  @Override
  public String getOptionCode() {
    return txnManager.getTxnParam("option_code");
  }

  @Override
  public String getSubOptionCode() {
    return txnManager.getTxnParam("sub_option_code");
  }

  /** Store & retrieve doc scanner results **/

  @Override
  public DocScanner.DocScannerResult getLastDocScannerResult() {
    // Doc scanner results are objects kept by TxnManager, indexed by the id passed to
    // addDocScannerResult.
    return txnManager.getLastDocScannerResult();
  }

  @Override
  public DocScanner.DocScannerResult getDocScannerResult(int id) {
    return txnManager.getDocScannerResult(id);
  }

  @Override
  public void addDocScannerResult(int id, DocScanner.DocScannerResult docScannerResult) {
    txnManager.addDocScannerResult(id, docScannerResult);
  }

  /**
   * Callers needing file data must use convertUriToBase64 or the name, extension and size helpers,
   * which go through FileUtil.
   */
  @Override
  public String getFilePath(Uri content) {
    // File paths are not resolved
    return null;
  }

  @Override
  public String getFileName(Uri content) {
    // FileUtil signals an unreadable Uri with IllegalStateException. It is logged together with
    // the Uri and turned into a null result instead of propagating.
    try {
      return fileUtil.getFileName(content);
    } catch (IllegalStateException e) {
      e.printStackTrace();
      Log.e(TAG, "getFileName: Could not get the file name for file uri " + content + ".", e);
    }
    return null;
  }

  @Override
  public String getFileExtension(Uri content) {
    try {
      // Same failure handling as getFileName: an IllegalStateException becomes a logged null.
      return fileUtil.getFileExtension(content);
    } catch (IllegalStateException e) {
      e.printStackTrace();
      Log.e(TAG, "getFileExtension: Could not get the file extension for file uri " + content + ".", e);
    }
    return null;
  }

  @Override
  public Long getFileSize(Uri content) {
    // Unlike the name and extension helpers, size and Base64 conversion pass any exception from
    // FileUtil straight to the caller.
    return fileUtil.getFileSize(content);
  }

  @Override
  public String convertUriToBase64(Uri content) {
    return fileUtil.convertUriToBase64(content);
  }

  /* Store & retrieve WEDO_API response related fields */

  @Override
  public void setWedoUuid(String wedoUuid) {
    // The wedo network calls below take uuid as an argument, so callers keep it here and read it
    // back with getWedoUuid.
    txnManager.addTxnParam("wedo_uuid", wedoUuid);
  }

  @Override
  public String getWedoUuid() {
    return txnManager.getTxnParam("wedo_uuid");
  }

  @Override
  public void resetTxnTimer(long timeout) {
    // Timer control is delegated wholly to TxnManager, and this class keeps no timer state.
    txnManager.resetTxnTimer(timeout);
  }

  @Override
  public void cancelTxnTimer() {
    txnManager.cancelTxnTimer();
  }

  @Override
  public void destroyTxnManager() {
    // Tears down the TxnManager. This object keeps its reference afterwards, so later calls still
    // go to the same manager.
    txnManager.destroy();
  }

  @Override
  public BaseConstants.KycResult getKycResult() {
    // A missing kyc_result key reads as SUCCESS, so a flow that never records a result reports
    // success. A stored value is parsed with valueOf and must match a constant name.
    String kycResultStr = txnManager.getTxnParam("kyc_result");

    if(kycResultStr != null) {
      return BaseConstants.KycResult.valueOf(kycResultStr);
    } else {
      return BaseConstants.KycResult.SUCCESS;
    }
  }

  @Override
  public void setKycResult(BaseConstants.KycResult kycResult) {
    // kycResult must be non-null, because toString is called on it directly, unlike the
    // null-tolerant OTP type setters.
    txnManager.addTxnParam("kyc_result", kycResult.toString());
  }

  @Override
  public void setClientName(String clientName) {
    txnManager.addTxnParam("client_name", clientName);
  }

  @Override
  public String getClientName() {
    return txnManager.getTxnParam("client_name");
  }

  @Override
  public void setKycResultCode(int code) {
    // Integer codes are stored as decimal text through string concatenation, so 200 becomes "200".
    txnManager.addTxnParam("kyc_result_code", code + "");
  }

  @Override
  public void setKycResultMessage(String message) {
    txnManager.addTxnParam("kyc_result_message", message);
  }

  @Override
  public int getKycResultCode() {
    String kycResultCode = txnManager.getTxnParam("kyc_result_code");

    if(kycResultCode != null) {
      // Parses the stored text back. A missing key returns 333, which is what callers see before
      // setKycResultCode runs.
      return Integer.parseInt(kycResultCode);
    } else {
      return 333;
    }
  }

  @Override
  public String getKycResultMessage() {
    return txnManager.getTxnParam("kyc_result_message");
  }

  @Override
  public void setOtpType(BaseConstants.OtpType otpType) {
    // Uses the same null-preserving enum encoding as setAutoOtpType, under the separate otp_type
    // key.
    txnManager.addTxnParam("otp_type", otpType != null ? otpType.toString() : null);
  }

  @Override
  public BaseConstants.OtpType getOtpType() {
    String otpTypeString = txnManager.getTxnParam("otp_type");
    if(otpTypeString != null) {
      return BaseConstants.OtpType.valueOf(otpTypeString);
    } else {
      return null;
    }
  }

  @Override
  public void setEmail(String email) {
    txnManager.addTxnParam("email", email);
  }

  @Override
  public String getEmail() {
    return txnManager.getTxnParam("email");
  }

  @Override
  public void setClientLogo(Bitmap clientLogo) {
    // The logo bitmap and banner flag are held by TxnManager directly rather than as string
    // parameters.
    txnManager.setClientLogo(clientLogo);
  }

  @Override
  public void setShowClientLogo(boolean showClientLogo) {
    txnManager.setShowLogoBanner(showClientLogo);
  }

  @Override
  public boolean getShowClientLogo() {
    return txnManager.getShowLogoBanner();
  }

  @Override
  public Bitmap getClientLogo() {
    return txnManager.getClientLogo();
  }

  @Override
  public void setWedoConsentMsg(String consentMsg) {
    txnManager.addTxnParam("wedo_consent_msg", consentMsg);
  }

  @Override
  public String getWedoConsentMsg() {
    return txnManager.getTxnParam("wedo_consent_msg");
  }

  @Override
  public void setResultCode(int resultCode) {
    txnManager.addTxnParam("result_code", resultCode + "");
  }

  @Override
  public int getResultCode() {
    // Reads the parameter twice, once to test for presence and once to parse. A missing key gives
    // 0, and a non-numeric value makes parseInt throw NumberFormatException.
    if(txnManager.getTxnParam("result_code") != null) {
      return Integer.parseInt(txnManager.getTxnParam("result_code"));
    }
    return 0;
  }

  @Override
  public void setOtpTimeout(int otpTimeout) {
    txnManager.addTxnParam("otp_timeout", otpTimeout + "");
  }

  @Override
  public int getOtpTimeout() {
    if(txnManager.getTxnParam("otp_timeout") != null) {
      // Same pattern with a default of 45 when no timeout is stored. For example,
      // setOtpTimeout(30) stores "30" and this returns 30.
      return Integer.parseInt(txnManager.getTxnParam("otp_timeout"));
    }
    return 45;
  }

  @Override
  public void setConsentMessage(String consentMsg) {
    // consent_msg is distinct from the wedo_consent_msg key used by setWedoConsentMsg.
    txnManager.addTxnParam("consent_msg", consentMsg);
  }

  @Override
  public String getConsentMessage() {
    return txnManager.getTxnParam("consent_msg");
  }

  @Override
  public void setTnc(String tnc) {
    txnManager.addTxnParam("tnc", tnc);
  }

  @Override
  public String getTnc() {
    return txnManager.getTxnParam("tnc");
  }

  @Override
  public void setScreenTitle(String screenTitle) {
    txnManager.addTxnParam("screen_title", screenTitle);
  }

  @Override
  public String getScreenTitle() {
    return txnManager.getTxnParam("screen_title");
  }

  /****** NETWORK API CALLS *******/

  @Override
  public l<FetchKycInfo.Res> fetchKycData(String mobileNumber, String purpose, String salt,
      String clientCode) {
    // From here on, each network method forwards its arguments unchanged to networkDataManager and
    // returns that result as is. Nothing is cached or written to TxnManager, so keeping any
    // response is up to the caller.
    return networkDataManager.fetchKycData(mobileNumber, purpose, salt, clientCode);
  }

  @Override
  public l<InitiateSdk.Res> initiateSdk(String mobileNumber, String fetchId, String requestId, String appId, String clientCode, Map<String, String> customAttrs) {
    return networkDataManager.initiateSdk(mobileNumber, fetchId, requestId, appId, clientCode, customAttrs);
  }

  @Override
  public Completable generateMobileNoOtp(String sessionId, String mobileNumber, String txnId,
      String userId) {
    return networkDataManager.generateMobileNoOtp(sessionId, mobileNumber, txnId, userId);
  }

  @Override
  public Completable generateEmailOtp(String sessionId, String email, String txnId, String userId) {
    return networkDataManager.generateEmailOtp(sessionId, email, txnId, userId);
  }

  @Override
  public l<Boolean> validateOtp(String otp, String hash, String sessionId, String txnId) {
    return networkDataManager.validateOtp(otp, hash, sessionId, txnId);
  }

  @Override
  public Completable resendMobileOtp(String sessionId, String mobileNumber, String txnId,
      String userId) {
    return networkDataManager.resendMobileOtp(sessionId, mobileNumber, txnId, userId);
  }

  @Override
  public Completable resendEmailOtp(String sessionId, String email, String txnId, String userId) {
    return networkDataManager.resendEmailOtp(sessionId, email, txnId, userId);
  }

  @Override
  public Completable addKycInfo(String emailId, String mobile, String fullName, String gender,
      String dob, String encodedPhoto, DocScanner.DocType documentType, String faceMatchScore,
      String docScore, String livenessScore, int totalLinkedDocs, Map<String, String> kycDetailsMap) {
    return networkDataManager.addKycInfo(emailId, mobile, fullName, gender, dob, encodedPhoto,
        documentType, faceMatchScore, docScore, livenessScore, totalLinkedDocs, kycDetailsMap);
  }

  @Override
  public Completable addFailedOperation(String emailId, String mobile, String fullName, String gender,
      String dob, String encodedPhoto, DocScanner.DocType documentType, String faceMatchScore,
      String docScore, String livenessScore, int totalLinkedDocs) {
    // This overload has no attempt argument and calls the matching NetworkDataManager overload.
    // The next one adds an int attempt.
    return networkDataManager.addFailedOperation(emailId, mobile, fullName, gender, dob, encodedPhoto, documentType, faceMatchScore, docScore, livenessScore, totalLinkedDocs);
  }

  @Override
  public Completable addFailedOperation(String emailId, String mobile, String fullName, String gender,
      String dob, String encodedPhoto, DocScanner.DocType documentType, String faceMatchScore,
      String docScore, String livenessScore, int totalLinkedDocs, int attempt) {
    return networkDataManager.addFailedOperation(emailId, mobile, fullName, gender, dob,
        encodedPhoto, documentType, faceMatchScore, docScore, livenessScore, totalLinkedDocs, attempt);
  }

  @Override
  public Completable addFaceScanFailedOperation(String emailId, String mobile, String encodedResult,
      String documentType, String faceMatchScore, String docScore, String livenessScore,
      String failureCause, String finalCause, int totalLinkedDocs, int attempt) {
    return networkDataManager.addFaceScanFailedOperation(emailId, mobile,
        encodedResult, documentType, faceMatchScore, docScore, livenessScore, failureCause,
        finalCause, totalLinkedDocs, attempt);
  }

  @Override
  public Completable uploadSelfieImage(String emailId, String mobile, String encodedFrImage,
      String encodedSelfie, String faceMatchScore, String faceId, String userId, String txnId) {
    return networkDataManager.uploadSelfieImage(emailId, mobile, encodedFrImage, encodedSelfie,
        faceMatchScore, faceId, userId, txnId);
  }

  @Override
  public Completable uploadDocument(String emailId, String mobile, String fullName, String gender,
      String dob, BaseConstants.AadhaarDocType aadhaarDocType, String filePath, String fileName,
      String sessionId, String userId, String txnId, String attemptNo) {
    // attemptNo is a String here, while the failed-operation calls take attempt as an int.
    return networkDataManager.uploadDocument(emailId, mobile, fullName, gender, dob,
        aadhaarDocType, filePath, fileName, sessionId, userId, txnId, attemptNo);
  }

  @Override
  public l<Pair<String, String>> initWedo() {
    return networkDataManager.initWedo();
  }

  @Override
  public Completable enterWedoInfo(String uuid, String username, String dob, String captcha) {
    return networkDataManager.enterWedoInfo(uuid, username, dob, captcha);
  }

  @Override
  public l<String> validateWedoOtp(String otp, String uuid, String xml) {
    return networkDataManager.validateWedoOtp(otp, uuid, xml);
  }

  @Override
  public l<String> fetchWedoCaptcha(String mobileNumber) {
    return networkDataManager.fetchWedoCaptcha(mobileNumber);
  }

  @Override
  public l<String> getNewWedoCaptcha(String uuid) {
    return networkDataManager.getNewWedoCaptcha(uuid);
  }

  @Override
  public Completable addEditedKycInfo(String emailId, String mobile, String name, String gender, String dob,
      int documentType, String aadhaarNumber, String fatherName, String buildingName,
      String streetName, String postOffice, String stateName, String districtName) {
    // documentType is an int here, unlike the DocScanner.DocType taken by addKycInfo.
    return networkDataManager.addEditedKycInfo(emailId, mobile, name, gender, dob, documentType, aadhaarNumber,
        fatherName, buildingName, streetName, postOffice, stateName, districtName);
  }

  @Override
  public Completable markTxnSuccessful(String clientCode, String md5Hash, String txnId, String requestId, String purpose) {
    // markTxnSuccessful and storeWedoConsent take purpose, while storeKycConsent does not. md5Hash
    // is passed in by the caller and not read from TxnManager.
    return networkDataManager.markTxnSuccessful(clientCode, md5Hash, txnId, requestId, purpose);
  }

  @Override
  public Completable storeKycConsent(String clientCode, String md5Hash, String txnId, String requestId) {
    return networkDataManager.storeKycConsent(clientCode, md5Hash, txnId, requestId);
  }

  @Override
  public Completable storeWedoConsent(String clientCode, String md5Hash, String txnId, String requestId, String purpose) {
    return networkDataManager.storeWedoConsent(clientCode, md5Hash, txnId, requestId, purpose);
  }
}
