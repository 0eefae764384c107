package com.solralio.partnersapp.resource.partner.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

/**
 * A logistics mode choice on the partner form; toString gives the label for spinners. A negative value
 * marks the "select" entry the form puts first.
 */
public class LogisticsModeResponse extends KtBaseApiResponse {

    @SerializedName("v")
    private int value;

    @SerializedName("l")
    private String label;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public boolean isValid(String fieldName, boolean isPublic) {
        // Fails for the negative "select" entry and for a blank label; zero counts as a real mode.
        return value >= 0 && !StringUtilsKt.isBlank(label);
    }

    @Override
    public String toString() {
        // Spinner adapters show toString, so the label is what the user sees.
        return label;
    }
}
