/*
 * Carries a lead-resolution submission whose fields Gson writes under the short keys "t", "r" and
 * "id". isValid is the only logic, and it ignores its version argument.
 */
package com.solralio.partnersapp.resource.request_no.request;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

public class LeadResolveRequest extends KtBaseApiRequest {
  @Override
  public boolean isValid(String version) {
    // Zero passes for both ids, so an unset int field is accepted; only a negative id or a null or
    // empty remark fails.
    if (requestID < 0 || actionId < 0 || StringUtilsKt.isNullOrEmpty(remark)) {
      return false;
    }
    return true;
  }
  @SerializedName("t")
  private int actionId;

  @SerializedName("r")
  private String remark;

  @SerializedName("id")
  private int requestID;


  public int getActionId() {
    return actionId;
  }

  public String getRemark() {
    return remark;
  }

  public int getRequestID() {
    return requestID;
  }

  public void setActionId(int actionId) {
    this.actionId = actionId;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  public void setRequestID(int requestID) {
    this.requestID = requestID;
  }
}
