/*
 * Request that carries a single deal id; isValid accepts every value, including zero and negative
 * ids.
 */
package com.solralio.partnersapp.resource.escalation.request;

import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

public class EscalationActionListRequest extends KtBaseApiRequest {

    private int dealId;

    public int getDealId() {
        return dealId;
    }

    public void setDealId(int dealId) {
        this.dealId = dealId;
    }

    @Override
    public boolean isValid(String tag) {
        return true;
    }
}
