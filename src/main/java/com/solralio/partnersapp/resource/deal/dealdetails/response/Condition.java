package com.solralio.partnersapp.resource.deal.dealdetails.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

/**
 * One label and value pair, such as a line in a list of conditions, read from the "l" and "v"
 * keys. An entry is valid only when both strings are non-null and non-empty.
 */
public class Condition extends KtBaseApiResponse {


    @SerializedName("l")
    private String label;
    @SerializedName("v")
    private String value;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean isValid(String path, boolean includeList) {
        return !StringUtilsKt.isNullOrEmpty(label) && !StringUtilsKt.isNullOrEmpty(value);
    }
}
