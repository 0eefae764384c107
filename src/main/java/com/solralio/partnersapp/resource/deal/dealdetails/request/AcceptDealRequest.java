/*
 * Request payload carrying a deal id; validation passes only for a positive id and does not read
 * the phone argument.
 */
package com.solralio.partnersapp.resource.deal.dealdetails.request;

import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

public class AcceptDealRequest extends KtBaseApiRequest {
    private int dealId;
    private String fakeData;

    @Override
    public boolean isValid(String userPhone) {
        // The int field starts at 0, so setDealId must get a positive value before this returns
        // true.
        return dealId > 0;
    }

    public void setDealId(int dealId) {
        this.dealId = dealId;
    }

    public int getDealId() {
        return dealId;
    }

    public String getFakeData() {
        return fakeData;
    }
}
