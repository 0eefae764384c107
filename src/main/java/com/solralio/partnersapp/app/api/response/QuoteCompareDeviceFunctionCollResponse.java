/*
 * Adds the category name from the "dfc" key to the base collection. The items and any validity
 * check come from KtBaseCollectionResponse. The class declares Validatable but adds no method of
 * its own.
 */
package com.solralio.partnersapp.app.api.response;

import validation.Validatable;
import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseCollectionResponse;

/**
 * The device functions of one category in a comparison of two quotes.
 */
public class QuoteCompareDeviceFunctionCollResponse<T extends KtBaseApiResponse> extends KtBaseCollectionResponse<T> implements Validatable {

    @SerializedName("dfc")
    private String category;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
