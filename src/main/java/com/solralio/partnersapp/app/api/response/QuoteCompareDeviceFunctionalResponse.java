/*
 * Holds one comparison row from the "ll", "v1" and "v2" keys: a level label and its value in the
 * first and second quote.
 */
package com.solralio.partnersapp.app.api.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

/**
 * One device function row in a quote comparison: the function and its value in each quote.
 */
public class QuoteCompareDeviceFunctionalResponse extends KtBaseApiResponse {

    @SerializedName("ll")
    private String level;

    @SerializedName("v1")
    private String value1;

    @SerializedName("v2")
    private String value2;

    public String getLevel() {
        return level;
    }

    public String getValue1() {
        return value1;
    }

    public String getValue2() {
        return value2;
    }

    @Override
    public boolean isValid(String fieldName, boolean isPublic) {
        // Only the level is required, so a row with either value missing still passes. A level of
        // only spaces also passes, since isNullOrEmpty doesn't trim.
        return !StringUtilsKt.isNullOrEmpty(level);
    }
}
