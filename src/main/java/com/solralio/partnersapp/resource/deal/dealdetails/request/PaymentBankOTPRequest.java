/*
 * Request payload of a deal id plus an optional extra amount under explicit JSON keys; validation
 * looks only at the deal id.
 */
package com.solralio.partnersapp.resource.deal.dealdetails.request;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

public class PaymentBankOTPRequest extends KtBaseApiRequest {
    @SerializedName("dealId")
    private int dealId;
    /**
     * Boxed Double that stays null until setExtraAmount is called; isValid does not require it.
     */
    @SerializedName("extraAmount")
    private Double extraAmount;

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

    public Double getExtraAmount() {
        return extraAmount;
    }

    public void setExtraAmount(Double extraAmount) {
        this.extraAmount = extraAmount;
    }
}
