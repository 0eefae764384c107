/*
 * Request payload holding one deal id under the key di, valid only when that id is positive.
 */
package com.solralio.partnersapp.resource.deal.dealdetails.request;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

public class RescheduleApproveRequest extends KtBaseApiRequest {
    @SerializedName("di")
    private int dealId;

    @Override
    public boolean isValid(String userPhone) {
        // The default of 0 fails, so setDealId must be called first.
        return dealId > 0;
    }

    public void setDealId(int dealId) {
        this.dealId = dealId;
    }

    public int getDealId() {
        return dealId;
    }
}
