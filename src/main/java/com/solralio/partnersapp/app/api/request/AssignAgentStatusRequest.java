/*
 * Request naming an agent and a deal. isValid needs both ids above zero, so a field left at its
 * int default of 0 fails.
 */
package com.solralio.partnersapp.app.api.request;

public class AssignAgentStatusRequest extends KtBaseApiRequest {

    private int agentId;

    private int dealId;

    public int getAgentId() {
        return agentId;
    }

    public int getDealId() {
        return dealId;
    }

    @Override
    public boolean isValid(String serverVersion) {
        return agentId > 0 && dealId > 0;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }

    public void setDealId(int dealId) {
        this.dealId = dealId;
    }
}
