/*
 * Request payload of a deal id plus status and sub-status ids, serialized under the short keys di,
 * si and ssi.
 */
package com.solralio.partnersapp.resource.deal.dealdetails.request;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

public class CallFeedbackSubmitRequest extends KtBaseApiRequest {
    @SerializedName("di")
    private int dealId;
    @SerializedName("si")
    private int statusId;
    @SerializedName("ssi")
    private int subStatusId;

    public int getDealId() {
        return dealId;
    }

    public int getStatusId() {
        return statusId;
    }

    public int getSubStatusId() {
        return subStatusId;
    }

    @Override
    public boolean isValid(String userPhone) {
        // Zero is accepted for both status ids but not for the deal id: dealId 5 with statusId 0
        // and subStatusId 0 passes, while a fresh instance fails until setDealId gets a positive
        // value.
        return dealId > 0 && statusId >= 0 && subStatusId >= 0;
    }

    public void setDealId(int dealId) {
        this.dealId = dealId;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public void setSubStatusId(int subStatusId) {
        this.subStatusId = subStatusId;
    }
}
