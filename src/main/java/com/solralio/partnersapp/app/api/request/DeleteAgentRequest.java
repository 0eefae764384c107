/*
 * Request to remove one agent. It is valid only after setAgentId gives a positive id, since the
 * field defaults to 0.
 */
package com.solralio.partnersapp.app.api.request;

public class DeleteAgentRequest extends KtBaseApiRequest {

    private int agentId;

    public int getAgentId() {
        return agentId;
    }

    @Override
    public boolean isValid(String serverVersion) {
        return agentId > 0;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }
}
