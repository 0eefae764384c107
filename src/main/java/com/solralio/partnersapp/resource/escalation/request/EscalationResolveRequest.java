/*
 * Request that resolves an escalation with a chosen action, a remark and an optional amount,
 * serialized under the keys ei, ai, r and am.
 */
package com.solralio.partnersapp.resource.escalation.request;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

public class EscalationResolveRequest extends KtBaseApiRequest {

    @SerializedName("ei")
    private int escalationId;
    @SerializedName("ai")
    private int actionId;
    @SerializedName("r")
    private String remark;
    /**
     * Boxed, so it can stay null when no amount is given; validation does not look at it.
     */
    @SerializedName("am")
    private Double amount;

    public int getActionId() {
        return actionId;
    }

    public Double getAmount() {
        return amount;
    }

    public int getEscalationId() {
        return escalationId;
    }

    public String getRemark() {
        return remark;
    }

    public void setActionId(int actionId) {
        this.actionId = actionId;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setEscalationId(int escalationId) {
        this.escalationId = escalationId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public boolean isValid(String tag) {
        // Both ids must be strictly positive and the remark must be non-empty. For example,
        // escalationId 3 with actionId 0 fails even when a remark is set.
        return this.escalationId > 0 && this.actionId > 0 && !StringUtilsKt.isNullOrEmpty(this.remark);
    }
}
