package com.solralio.partnersapp.resource.escalation.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

/**
 * An action an escalation can be resolved with; toString gives the name for spinners. A negative
 * id marks the "select" entry.
 */
public class EscalationResolveActionResponse extends KtBaseApiResponse {

    @SerializedName("i")
    private int id;

    @SerializedName("n")
    private String actionName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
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
        // Requiring id > 0 turns away both the negative "select" entry and a missing "i", which
        // Gson leaves at 0.
        return id > 0 && !StringUtilsKt.isBlank(actionName);
    }

    @Override
    public String toString() {
        return actionName;
    }
}
