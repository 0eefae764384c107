/*
 * Request payload holding one deal id, valid only when that id is above zero; the phone argument
 * to isValid is not used.
 */
package com.solralio.partnersapp.resource.deal.dealdetails.request;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

public class AssignToLogisticsRequest extends KtBaseApiRequest {
    /**
     * The annotation fixes the JSON key, so renaming the field leaves the wire format unchanged.
     */
    @SerializedName("dealId")
    private int dealId;

    @Override
    public boolean isValid(String userPhone) {
        return dealId > 0;
    }

    public void setDealId(int dealId) {
        this.dealId = dealId;
    }

    public int getDealId() {
        return dealId;
    }
}
