package com.solralio.partnersapp.resource.deal.dealdetails.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

import java.util.List;

/**
 * A heading label from "l" with the list of Condition entries from "c" that apply to a requote.
 * Only the label is checked, so the list may be null or empty on a valid object.
 */
public class RequoteCondition extends KtBaseApiResponse {

    @SerializedName("l")
    private String label;
    @SerializedName("c")
    private List<Condition> condition;

    public List<Condition> getCondition() {
        return condition;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public boolean isValid(String path, boolean includeList) {
        // Validity ignores the condition list entirely.
        return !StringUtilsKt.isNullOrEmpty(label);
    }
}
