package com.solralio.partnersapp.app.api.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

/**
 * One filter option (a category, city or status name); toString gives the name for spinners.
 */
public class FilterData extends KtBaseApiResponse {

    @SerializedName("n")
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean isValid(String fieldName, boolean isPublic) {
        // The name is the option's only field, so a null or blank name makes the option invalid.
        return !StringUtilsKt.isBlank(name);
    }

    @Override
    public String toString() {
        // A spinner shows whatever this returns.
        return name;
    }
}
