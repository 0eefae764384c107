package com.solralio.partnersapp.app.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Named group of label and value rows; items starts empty, so it is only null if the JSON has an
 * explicit null for "p".
 */
public class ItemGroup {

    @SerializedName("n")
    private String name;

    @SerializedName("np")
    private String nextPage;

    @SerializedName("p")
    private List<LabelValue> items = new ArrayList<>();

    @SerializedName("h")
    private String htmlContent;

    public String getName() {
        return name;
    }

    public String getNextPage() {
        return nextPage;
    }

    public List<LabelValue> getItems() {
        return items;
    }

    /**
     * The group's content as HTML, for groups the server sends without label and value rows.
     */
    public String getHtmlContent() {
        return htmlContent;
    }
}
