/*
 * One label and value pair that Gson fills from the keys "l" and "v"; an absent key leaves its
 * field null.
 */
package com.solralio.partnersapp.app.api.response;

import com.google.gson.annotations.SerializedName;

public class LabelValue {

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
}
