/*
 * An area with an id, a label and its CategoryInfo list, which Gson reads from "i", "l" and "dtc".
 * isValid checks only the id and label, and the list stays null when "dtc" is absent.
 */
package com.solralio.partnersapp.resource.partner.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

import java.util.List;

/**
 * An area a partner serves, with the product categories taken there.
 */
public class ServiceArea extends KtBaseApiResponse {

    @SerializedName("i")
    private int id;

    @SerializedName("l")
    private String label;

    @SerializedName("dtc")
    private List<CategoryInfo> categories;

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Returns the held list itself, so ticking a CategoryInfo through it changes the list this
     * area holds.
     */
    public List<CategoryInfo> getCategories() {
        return categories;
    }

    @Override
    public boolean isValid(String fieldName, boolean isPublic) {
        return id >= 0 && !StringUtilsKt.isBlank(label);
    }
}
