/*
 * Request payload of a deal id and a whole-number extra amount, both under explicit JSON keys;
 * only the deal id takes part in validation.
 */
package com.solralio.partnersapp.resource.deal.dealdetails.request;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

public class DealCompleteCashOTPRequest extends KtBaseApiRequest {
    @SerializedName("dealId")
    private int dealId;
    /**
     * Not checked by isValid, so zero or negative amounts pass through as set.
     */
    @SerializedName("extraAmount")
    private int extraAmount;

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

    public int getExtraAmount() {
        return extraAmount;
    }

    public void setExtraAmount(int extraAmount) {
        this.extraAmount = extraAmount;
    }


}
