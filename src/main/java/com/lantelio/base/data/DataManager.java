/*
 * Declares the single data facade the SDK flow works through. It offers typed setters and getters
 * for per-transaction values such as ids, OTP settings, KYC outcome and client branding, plus
 * lookups into the client flow configuration and scanned-document results. It also has file
 * helpers for content Uris and control of the transaction timer. Because it extends
 * NetworkDataManager, callers reach the remote API calls through the same object. The nested
 * module binds DataManagerImpl as this interface and NetworkDataManagerImpl as NetworkDataManager,
 * which is how DataManagerImpl receives the network implementation it forwards to.
 */
package com.lantelio.base.data;

import android.graphics.Bitmap;
import android.net.Uri;

import com.lantelio.base.BaseConstants;
import com.lantelio.base.flow.LocalClientConfig;
import com.lantelio.base.flow.graph.FlowGraph;
import com.lantelio.base.flow.module.DocScanner;
import com.lantelio.vikycapi.api.model.FlowHierarchy;

import dagger.Binds;

import java.util.List;

public interface DataManager extends NetworkDataManager {

  void setTxnId(String txnId);

  String getTxnId();

  void setUserId(String userId);

  String getUserId();

  void setSessionId(String sessionId);

  String getSessionId();

  void addMobileNumber(String mobileNumber);

  String getMobileNumber();

  void setEmail(String email);

  String getEmail();

  void addSalt(String salt);

  String getSalt();

  void addClientCode(String clientCode);

  String getClientCode();

  void addRequestId(String requestId);

  String getRequestId();

  void addApiKey(String apiKey);

  String getApiKey();

  void addPurpose(String purpose);

  String getPurpose();

  void setHash(String hash);

  String getHash();

  void setAutoOtpType(BaseConstants.OtpType otpType);

  BaseConstants.OtpType getAutoOtpType();

  void setAutoEmail(String autoEmail);

  String getAutoEmail();

  void setAutoMobileNumber(String mobileNumber);

  String getAutoMobileNumber();

  void setOtpType(BaseConstants.OtpType otpType);

  BaseConstants.OtpType getOtpType();

  void setFrsScanLicenseKey(String frsScanLicenseKey);

  String getFrsScanLicenseKey();

  void setFrsFaceLicenseKey(String frsFaceLicenseKey);

  String getFrsFaceLicenseKey();

  void setClientConfig(LocalClientConfig clientConfig);

  LocalClientConfig getClientConfig();

  List<FlowHierarchy> getFlowHierarchy();

  /**
   * Resolves id against the flow map of the stored client config, so setClientConfig must have run
   * before this is called.
   */
  FlowGraph getFlowGraph(int id);

  void setSelectedFlowId(Integer selectedFlowId);

  Integer getSelectedFlowId();

  void setOptionCode(String optionCode);

  void setSubOptionCode(String subOptionCode);

  String getOptionCode();

  String getSubOptionCode();

  /**
   * Delegates to the transaction manager's last-result lookup, while getDocScannerResult fetches
   * by the id that was passed to addDocScannerResult.
   */
  DocScanner.DocScannerResult getLastDocScannerResult();

  DocScanner.DocScannerResult getDocScannerResult(int id);

  void addDocScannerResult(int id, DocScanner.DocScannerResult docScannerResult);

  String getFileName(Uri fileUri);

  String getFilePath(Uri fileUri);

  String getFileExtension(Uri fileUri);

  Long getFileSize(Uri fileUri);

  String convertUriToBase64(Uri content);

  void setWedoUuid(String wedoUuid);

  String getWedoUuid();

  /**
   * Restarts the transaction timer with the given timeout. cancelTxnTimer stops it, and
   * destroyTxnManager tears the manager down.
   */
  void resetTxnTimer(long timeout);

  void cancelTxnTimer();

  void destroyTxnManager();

  void setKycResult(BaseConstants.KycResult kycResult);

  BaseConstants.KycResult getKycResult();

  void setClientName(String clientName);

  String getClientName();

  void setKycResultCode(int code);

  void setKycResultMessage(String message);

  /**
   * Pairs with setKycResultCode. The implementation returns 333 when no code has been stored yet.
   */
  int getKycResultCode();

  String getKycResultMessage();

  void setClientLogo(Bitmap clientLogo);

  void setShowClientLogo(boolean showClientLogo);

  boolean getShowClientLogo();

  Bitmap getClientLogo();

  void setWedoConsentMsg(String consentMsg);

  String getWedoConsentMsg();

  void setResultCode(int resultCode);

  int getResultCode();

  void setOtpTimeout(int otpTimeout);

  int getOtpTimeout();

  void setConsentMessage(String consentMsg);

  String getConsentMessage();

  void setTnc(String tnc);

  String getTnc();

  void setScreenTitle(String screenTitle);

  String getScreenTitle();

  @dagger.Module
  abstract class DataManagerModule {
    @Binds
    public abstract DataManager dm(DataManagerImpl dataManagerImpl);

    @Binds
    public abstract NetworkDataManager ndm(NetworkDataManagerImpl networkDataManagerImpl);
  }
}
