/*
 * Holds the agent id for a partner agent detail lookup; the field has no SerializedName key and
 * validation always passes.
 */
package com.solralio.partnersapp.resource.partner.request;

import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

public class PartnerAgentsDetailRequest extends KtBaseApiRequest {

    private int agentId;

    @Override
    public boolean isValid(String requestCode) {
        return true;
    }

    public int getAgentId() {
        return agentId;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }
}
