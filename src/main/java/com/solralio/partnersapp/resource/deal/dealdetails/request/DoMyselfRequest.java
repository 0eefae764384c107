/*
 * Request payload holding one deal id that must be positive for validation to pass.
 */
package com.solralio.partnersapp.resource.deal.dealdetails.request;

import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

public class DoMyselfRequest extends KtBaseApiRequest {
    private int dealId;

    @Override
    public boolean isValid(String userPhone) {
        // The userPhone argument is ignored; a fresh instance fails.
        return dealId > 0;
    }

    public void setDealId(int dealId) {
        this.dealId = dealId;
    }

    public int getDealId() {
        return dealId;
    }
}
