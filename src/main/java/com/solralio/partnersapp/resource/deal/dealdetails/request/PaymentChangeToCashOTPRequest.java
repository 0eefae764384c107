/*
 * Request payload of a deal id and a primitive double extra amount; only a positive deal id is
 * needed for validation.
 */
package com.solralio.partnersapp.resource.deal.dealdetails.request;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

public class PaymentChangeToCashOTPRequest extends KtBaseApiRequest {
    @SerializedName("dealId")
    private int dealId;
    /**
     * Primitive, so it defaults to 0.0 and is never null, unlike the boxed amount in
     * PaymentBankOTPRequest.
     */
    @SerializedName("extraAmount")
    private double extraAmount;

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

    public double getExtraAmount() {
        return extraAmount;
    }

    public void setExtraAmount(double extraAmount) {
        this.extraAmount = extraAmount;
    }
}
