package com.solralio.partnersapp.resource.partner.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

/**
 * An area that can be added to a partner; toString gives the label for spinners. A negative id
 * marks the "select" entry.
 */
public class ServiceAreaInfo extends KtBaseApiResponse {

    @SerializedName("i")
    private int id;

    @SerializedName("l")
    private String label;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public boolean isValid(String fieldName, boolean isPublic) {
        // Fails for the negative "select" entry and for a blank label; zero is a real id.
        return id >= 0 && !StringUtilsKt.isBlank(label);
    }

    @Override
    public String toString() {
        // Spinner adapters show toString, so the label is what the user sees.
        return label;
    }
}
