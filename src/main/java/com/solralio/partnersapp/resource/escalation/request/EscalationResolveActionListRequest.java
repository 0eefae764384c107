/*
 * Request carrying only an escalation id; isValid accepts every value, so zero or negative ids are
 * not rejected here.
 */
package com.solralio.partnersapp.resource.escalation.request;

import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

public class EscalationResolveActionListRequest extends KtBaseApiRequest {

    private int escalationId;

    public int getEscalationId() {
        return escalationId;
    }

    public void setEscalationId(int escalationId) {
        this.escalationId = escalationId;
    }

    @Override
    public boolean isValid(String tag) {
        return true;
    }
}
