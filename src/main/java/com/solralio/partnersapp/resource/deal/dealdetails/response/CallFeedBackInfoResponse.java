/*
 * A reason entry for call feedback that also carries its own list of sub-reasons from the "dt"
 * key, so each selectable status can have nested choices of the same reason type.
 */
package com.solralio.partnersapp.resource.deal.dealdetails.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.response.ReasonResponse;

import java.util.List;

public class CallFeedBackInfoResponse extends ReasonResponse{

    /**
     * Stays null when the key is absent from the reply, so callers of getSubStatus must handle
     * null as well as empty.
     */
    @SerializedName("dt")
    private List<ReasonResponse> subStatus;

    public CallFeedBackInfoResponse(int id, String name) {
        super(id, name);
    }

    public List<ReasonResponse> getSubStatus() {
        return subStatus;
    }

    public void setSubStatus(List<ReasonResponse> subStatus) {
        this.subStatus = subStatus;
    }
}
