/*
 * Request that sends one escalation id under key i, which the accessors call escalationId;
 * validation accepts zero but rejects negative ids.
 */
package com.solralio.partnersapp.resource.escalation.request;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

public class MarKEscalationPriorityRequest extends KtBaseApiRequest {

    @SerializedName("i")
    private int id;

    public int getEscalationId() {
        return id;
    }

    public void setEscalationId(int id) {
        this.id = id;
    }

    @Override
    public boolean isValid(String tag) {
        return this.id >= 0;
    }
}
