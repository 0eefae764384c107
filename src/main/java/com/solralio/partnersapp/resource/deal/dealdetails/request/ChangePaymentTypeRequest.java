/*
 * Request payload holding only a deal id under the JSON key dealId; isValid accepts it when the id
 * is greater than zero.
 */
package com.solralio.partnersapp.resource.deal.dealdetails.request;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

public class ChangePaymentTypeRequest extends KtBaseApiRequest {
    @SerializedName("dealId")
    private int dealId;

    @Override
    public boolean isValid(String userPhone) {
        // A freshly built instance holds 0 and therefore fails here.
        return dealId > 0;
    }

    public void setDealId(int dealId) {
        this.dealId = dealId;
    }

    public int getDealId() {
        return dealId;
    }
}
