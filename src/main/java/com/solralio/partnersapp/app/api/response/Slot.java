package com.solralio.partnersapp.app.api.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

/**
 * A time slot a pickup can be scheduled in; toString gives the label so spinners can show it.
 */
public class Slot extends KtBaseApiResponse {

    /**
     * Real slots have positive ids; zero and negatives are not real slots.
     */
    @SerializedName("i")
    private int id;

    @SerializedName("l")
    private String label;

    /**
     * Used for the "select slot" entry the screens put first, with id -1.
     */
    public Slot(int id, String label) {
        this.id = id;
        this.label = label;
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public boolean isValid(String fieldName, boolean isPublic) {
        // The -1 id of the "select slot" entry fails here, so that entry is never a valid choice.
        return id > 0 && !StringUtilsKt.isBlank(label);
    }

    @Override
    public String toString() {
        return label;
    }
}
