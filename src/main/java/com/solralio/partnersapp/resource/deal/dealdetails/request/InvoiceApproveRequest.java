/*
 * Request payload pairing a deal id with a remark, under the keys di and r; both have to be filled
 * for isValid to pass.
 */
package com.solralio.partnersapp.resource.deal.dealdetails.request;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

public class InvoiceApproveRequest extends KtBaseApiRequest {
    @SerializedName("di")
    private int dealId;
    @SerializedName("r")
    private String remark;

    @Override
    public boolean isValid(String userPhone) {
        // Needs a positive deal id and a remark that StringUtilsKt.isNullOrEmpty does not flag; a
        // fresh instance fails on both counts.
        return dealId > 0 && !StringUtilsKt.isNullOrEmpty(remark);
    }

    public void setDealId(int dealId) {
        this.dealId = dealId;
    }

    public int getDealId() {
        return dealId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
