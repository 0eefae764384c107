/*
 * Request comparing two quotes identified by strings sent as "q1" and "q2". isValid needs both to
 * be non-blank.
 */
package com.solralio.partnersapp.app.api.request;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;

public class QuoteCompareRequest extends KtBaseApiRequest {

    @SerializedName("q1")
    private String quoteOne;

    @SerializedName("q2")
    private String quoteTwo;

    public String getQuoteOne() {
        return quoteOne;
    }

    public String getQuoteTwo() {
        return quoteTwo;
    }

    @Override
    public boolean isValid(String serverVersion) {
        // Nothing stops both fields from holding the same id: "A" and "A" passes, while "A" and a
        // blank value fails.
        return !StringUtilsKt.isBlank(quoteOne) && !StringUtilsKt.isBlank(quoteTwo);
    }

    public void setQuoteOne(String quoteOne) {
        this.quoteOne = quoteOne;
    }

    public void setQuoteTwo(String quoteTwo) {
        this.quoteTwo = quoteTwo;
    }
}
