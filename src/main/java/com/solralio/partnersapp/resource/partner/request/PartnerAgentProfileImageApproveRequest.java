/*
 * Names the partner agent whose profile image is approved; the agent id is sent under key ai.
 */
package com.solralio.partnersapp.resource.partner.request;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

public class PartnerAgentProfileImageApproveRequest extends KtBaseApiRequest {

    @SerializedName("ai")
    private int agentId;

    @Override
    public boolean isValid(String requestCode) {
        // No check is made, so any agentId, including the default 0, passes.
        return true;
    }

    public int getAgentId() {
        return agentId;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }
}
