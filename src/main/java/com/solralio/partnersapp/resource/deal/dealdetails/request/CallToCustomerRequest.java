/*
 * Request payload of a deal id and a boolean sent under the key ian; only the deal id is checked
 * by isValid.
 */
package com.solralio.partnersapp.resource.deal.dealdetails.request;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

public class CallToCustomerRequest extends KtBaseApiRequest {

    @SerializedName("dealId")
    private int dealId;
    /**
     * Assigned through isAlternate(boolean) rather than a setX method, and false until that call.
     */
    @SerializedName("ian")
    private boolean isAlternate;

    public int getDealId() {
        return dealId;
    }

    public void isAlternate(boolean isAlternate) {
        this.isAlternate = isAlternate;
    }

    @Override
    public boolean isValid(String userPhone) {
        return dealId > 0;
    }

    public void setDealId(int dealId) {
        this.dealId = dealId;
    }
}
