package com.solralio.partnersapp.resource.partner.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

/**
 * A product category offered for a service area. Whether it is ticked is kept here for the list
 * and never sent.
 */
public class CategoryInfo extends KtBaseApiResponse {

    @SerializedName("i")
    private int id;

    @SerializedName("l")
    private String label;

    /**
     * Transient, so Gson neither reads nor writes it: every parse starts unticked.
     */
    private transient boolean selected;

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean isValid(String fieldName, boolean isPublic) {
        // Zero counts as a valid id; only a negative id or a blank label fails.
        return id >= 0 && !StringUtilsKt.isBlank(label);
    }

    @Override
    public String toString() {
        return label;
    }
}
