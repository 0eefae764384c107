/*
 * Receives one lead request record from Gson under short keys and exposes it to the UI. Its
 * getters turn the epoch-millisecond dates into Joda DateTime values and replace empty text with
 * "NA". isValid decides whether a record is usable. isResolve carries no serialized key and is
 * flipped through setResolved.
 */
package com.solralio.partnersapp.resource.request_no.response;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

import app.constants.Constants;

import org.joda.time.DateTime;

public class LeadRequestResponse extends KtBaseApiResponse {


  @Override
  public boolean isValid(String version, boolean isKt) {
    String type=Constants.ResolutionFilter.TO_BE_RESOLVE.getType();
    // version must be non-null, since equalsIgnoreCase is called on it; isKt is not consulted.
    if(version.equalsIgnoreCase(type)){
      // A record passes only when id and dealId are 0 or more, serviceNo, partnerName and
      // partnerMobileNo are non-empty, and both dates are above 0, so a date of 0 fails.
      if (id < 0 || StringUtilsKt.isNullOrEmpty(serviceNo) || StringUtilsKt.isNullOrEmpty(partnerName)
          || StringUtilsKt.isNullOrEmpty(partnerMobileNo)
          || dealId < 0 || schedulePickupDate <= 0 || pickupDate <= 0) {
        return false;
      }

    }else{
      if (id < 0 || StringUtilsKt.isNullOrEmpty(serviceNo) || StringUtilsKt.isNullOrEmpty(partnerName)
          || StringUtilsKt.isNullOrEmpty(partnerMobileNo)
          || dealId < 0 || schedulePickupDate <= 0 || pickupDate <= 0) {
        return false;
      }

    }


    return true;
  }

  @SerializedName("di")
  private int dealId;

  @SerializedName("i")
  private int id;

  @SerializedName("pmn")
  private String partnerMobileNo;

  @SerializedName("pn")
  private String partnerName;

  @SerializedName("opd")
  private long pickupDate;

  @SerializedName("r")
  private String remark;

  @SerializedName("ra")
  private String resulotionAction;

  @SerializedName("spd")
  private long schedulePickupDate;

  @SerializedName("sn")
  private String serviceNo;

  private boolean isResolve;

  public int getDealId() {
    return dealId;
  }

  public int getId() {
    return id;
  }

  public String getPartnerMobileNo() {
    return partnerMobileNo;
  }

  public String getPartnerName() {
    // isValid already rejects an empty partnerName, so the "NA" fallback shows only for records
    // used without that check.
    return StringUtilsKt.isNullOrEmpty(partnerName) ? "NA" : partnerName;
  }

  public DateTime getPickupDate() {
    // The long is read as milliseconds since the epoch in the default time zone; for example, 0
    // gives the epoch instant itself.
    return new DateTime(pickupDate);
  }

  public String getRemark() {
    return TextUtils.isEmpty(remark) ? "NA" : remark;
  }

  public String getResulotionAction() {
    return TextUtils.isEmpty(resulotionAction) ? "NA" : resulotionAction;
  }

  public DateTime getSchedulePickupDate() {
    return new DateTime(schedulePickupDate);
  }

  public String getServiceNo() {
    return serviceNo;
  }

  public boolean isResolved() {
    return isResolve;
  }

  public void setDealId(int dealId) {
    this.dealId = dealId;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  public void setResolved(boolean resolved) {
    isResolve = resolved;
  }
}
