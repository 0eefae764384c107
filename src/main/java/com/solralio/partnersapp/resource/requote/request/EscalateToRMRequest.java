/*
 * Request carrying a single deal id, sent under the key dealId. isValid accepts every instance, so
 * a deal id of 0 is not rejected here.
 */
package com.solralio.partnersapp.resource.requote.request;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

public class EscalateToRMRequest extends KtBaseApiRequest {

    @SerializedName("dealId")
    private int dealId;

    public EscalateToRMRequest(int dealId) {
        this.dealId = dealId;
    }

    public int getDealId() {
        return dealId;
    }

    @Override
    public boolean isValid(String action) {
        return true;
    }
}
