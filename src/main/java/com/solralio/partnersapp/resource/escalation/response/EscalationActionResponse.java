package com.solralio.partnersapp.resource.escalation.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

/**
 * An action a deal can be escalated with; its id is sent as the escalation tag. toString gives the
 * name for spinners; a null id marks the "select" entry.
 */
public class EscalationActionResponse extends KtBaseApiResponse {

    @SerializedName("i")
    private String id;

    @SerializedName("n")
    private String actionName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    @Override
    public boolean isValid(String fieldName, boolean isPublic) {
        // The "select" entry, with its null id, never passes this check. A blank id or name is
        // refused as well.
        return !StringUtilsKt.isBlank(id) && !StringUtilsKt.isBlank(actionName);
    }

    @Override
    public String toString() {
        // The spinner shows this, so it must be the action name and not the id that is sent as the
        // tag.
        return actionName;
    }
}
