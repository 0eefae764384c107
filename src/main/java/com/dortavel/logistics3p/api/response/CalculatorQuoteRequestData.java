/*
 * Builds a calculator quote request from quote data by round-tripping it through Gson, then lets
 * callers read the tag fields and set ids and tags before use; each field is written and read
 * under the short JSON key in its annotation.
 */
package com.dortavel.logistics3p.api.response;

import com.google.gson.Gson;
import com.solralio.partnersapp.resource.requote.model.QuoteData;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

public class CalculatorQuoteRequestData extends BaseQuoteDataRequest {

    @SerializedName("uid")
    private int userId;

    @SerializedName("sqid")
    private int sqId;

    @SerializedName("ti")
    private String tagId;

    @SerializedName("tc")
    private String tagCategory;

    @SerializedName("tp")
    private String tagProduct;

    @SerializedName("di")
    private int dealId;

    /**
     * Serializes quoteData to JSON and parses that back as this class, so only values whose JSON
     * keys match this class's keys, its own or inherited, carry over; other values are dropped and
     * unmatched fields keep 0 or null.
     */
    public static CalculatorQuoteRequestData fromQuote(QuoteData quoteData) {
        Gson gson = new GsonBuilder().create();
        String json = gson.toJson(quoteData);

        return gson.fromJson(json, CalculatorQuoteRequestData.class);
    }

    public String getTagCategory() {
        return tagCategory;
    }

    public String getTagId() {
        return tagId;
    }

    public String getTagProduct() {
        return tagProduct;
    }

    public void setDealId(int dealId) {
        this.dealId = dealId;
    }

    public void setSqId(int sqId) {
        this.sqId = sqId;
    }

    public void setTagCategory(String tagCategory) {
        this.tagCategory = tagCategory;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public void setTagProduct(String tagProduct) {
        this.tagProduct = tagProduct;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
