package com.solralio.partnersapp.resource.deal.dealdetails.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

/**
 * A kind of refund an escalation can be marked with; toString gives the name for spinners. A null
 * id marks the "select" entry the screen puts first.
 */
public class RefundTypeResponse extends KtBaseApiResponse {

    @SerializedName("i")
    private String id;

    @SerializedName("n")
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean isValid(String fieldName, boolean isPublic) {
        // The "select" entry, with its null id, never passes this check.
        return !StringUtilsKt.isBlank(id) && !StringUtilsKt.isBlank(name);
    }

    @Override
    public String toString() {
        // A spinner shows this text, so a null name shows as an empty row or "null", depending on
        // the adapter.
        return name;
    }
}
