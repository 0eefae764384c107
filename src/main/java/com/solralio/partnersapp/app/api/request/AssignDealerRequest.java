/*
 * Request assigning a dealer to a deal with an amount, a reason id and a remark, serialized under
 * short keys. Callers fill it through setters and check isValid before sending.
 */
package com.solralio.partnersapp.app.api.request;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class AssignDealerRequest extends KtBaseApiRequest {

    @SerializedName("di")
    private int dealId;

    @SerializedName("drd")
    private int dealerId;

    @SerializedName("amt")
    private int amount;

    @SerializedName("ri")
    private String reasonId;

    @SerializedName("r")
    private String remark;

    public int getAmount() {
        return amount;
    }

    public int getDealId() {
        return dealId;
    }

    public int getDealerId() {
        return dealerId;
    }

    public String getReasonId() {
        return reasonId;
    }

    public String getRemark() {
        return remark;
    }

    @Override
    public boolean isValid(String serverVersion) {
        // All three numbers must be positive and reasonId must be non-empty, though whitespace
        // alone counts as non-empty for TextUtils. Remark is optional. Example: dealId 5, dealerId
        // 9 and amount 0 fail on the amount, and the same request with amount 100 and reasonId "2"
        // passes.
        return dealerId > 0 && dealId > 0 && amount > 0  && !TextUtils.isEmpty(reasonId);
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setDealId(int dealId) {
        this.dealId = dealId;
    }

    public void setDealerId(int dealerId) {
        this.dealerId = dealerId;
    }

    public void setReasonId(String reasonId) {
        this.reasonId = reasonId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
