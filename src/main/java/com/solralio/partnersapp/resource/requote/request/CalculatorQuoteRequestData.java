/*
 * Request body for the calculator quote endpoint. It is built from a QuoteData by a JSON round
 * trip, so every field whose serialized key matches on both classes is copied without per-field
 * code.
 */
package com.solralio.partnersapp.resource.requote.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.resource.requote.model.QuoteData;

public class CalculatorQuoteRequestData extends BaseQuoteDataRequest {

    // These fields mirror QuoteData so they are kept when converting it through JSON in fromQuote.

    @SerializedName("sqid")
    private int sqId;

    @SerializedName("di")
    private int dealId;

    @SerializedName("uid")
    private int userId;

    @SerializedName("tp")
    private String tagProduct;

    @SerializedName("ti")
    private String tagId;

    @SerializedName("tc")
    private String tagCategory;

    public String getTagProduct() {
        return tagProduct;
    }

    public void setTagProduct(String tagProduct) {
        this.tagProduct = tagProduct;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getTagCategory() {
        return tagCategory;
    }

    public void setTagCategory(String tagCategory) {
        this.tagCategory = tagCategory;
    }

    public void setSqId(int sqId) {
        this.sqId = sqId;
    }

    public void setDealId(int dealId) {
        this.dealId = dealId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Gson writes all of QuoteData's non-transient fields, inherited ones included, then reads
     * that JSON into this class. Keys with no matching field here or in BaseQuoteDataRequest are
     * dropped, so renaming a key on one side only makes that value arrive as 0 or null.
     */
    public static CalculatorQuoteRequestData fromQuote(QuoteData data) {
        Gson gson = new GsonBuilder().create();
        return gson.fromJson(gson.toJson(data), CalculatorQuoteRequestData.class);
    }
}
