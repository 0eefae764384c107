/*
 * Request for a deal's quote status. dealId stays 0 until setDealId is called, and isValid returns
 * true regardless, so an unset id passes.
 */
package com.solralio.partnersapp.resource.requote.request;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

public class QuoteStatusRequest extends KtBaseApiRequest {

    @SerializedName("dealId")
    private int dealId;

    public int getDealId() {
        return dealId;
    }

    public void setDealId(int dealId) {
        this.dealId = dealId;
    }

    @Override
    public boolean isValid(String action) {
        return true;
    }

}
