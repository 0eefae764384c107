/*
 * One labelled rating item from JSON; isValid requires only a non-empty label, and getRating
 * halves the stored value.
 */
package com.solralio.partnersapp.resource.rating.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

public class RatingValue extends KtBaseApiResponse {

    @SerializedName("i")
    private int id;

    @SerializedName("l")
    private String label;

    @SerializedName("v")
    private float rating;

    @Override
    public boolean isValid(String errorMessage, boolean isMandatory) {
        return !StringUtilsKt.isNullOrEmpty(label);
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public float getRating() {
        // A received 10 reads as 5.0.
        return rating / 2;
    }
}
