/*
 * Request payload with one deal id that must be positive to pass validation; the phone argument
 * plays no part.
 */
package com.solralio.partnersapp.resource.deal.dealdetails.request;

import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

public class CustomerNumberRequest extends KtBaseApiRequest {
    private int dealId;

    @Override
    public boolean isValid(String userPhone) {
        // An unset id stays 0 and is rejected.
        return dealId > 0;
    }

    public void setDealId(int dealId) {
        this.dealId = dealId;
    }

    public int getDealId() {
        return dealId;
    }
}
