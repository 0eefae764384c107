/*
 * Request payload of a deal id and an hour count, serialized under the keys di and h.
 */
package com.solralio.partnersapp.resource.deal.dealdetails.request;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

public class SubmitDelayHoursRequest extends KtBaseApiRequest {
    @SerializedName("di")
    private int dealId;
    @SerializedName("h")
    private int hours;

    @Override
    public boolean isValid(String userPhone) {
        // Only the deal id is checked, so hours of zero or below still pass.
        return dealId > 0;
    }

    public void setDealId(int dealId) {
        this.dealId = dealId;
    }

    public int getDealId() {
        return dealId;
    }

    public void setHours(int hours) {
        this.hours = hours;
    }
}
