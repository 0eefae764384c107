/*
 * Holds an agent's id and name from the "i" and "n" keys. isValid rejects an id of 0 or below, or
 * a name that is null or blank. toString returns the name so an adapter can show it.
 */
package com.solralio.partnersapp.app.api.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

/**
 * An agent a deal can be assigned to.
 */
public class AssignAgentResponse extends KtBaseApiResponse {

    @SerializedName("i")
    private int id;

    @SerializedName("n")
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean isValid(String fieldName, boolean isPublic) {
        return id > 0 && !StringUtilsKt.isBlank(name);
    }

    @Override
    public String toString() {
        return name;
    }
}
