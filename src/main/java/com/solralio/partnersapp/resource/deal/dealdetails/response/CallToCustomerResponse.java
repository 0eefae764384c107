/*
 * Holds the value needed to start a customer call, read from "ivr", together with a delay from
 * "d". A reply counts as valid only when that value is present and the delay is not negative.
 */
package com.solralio.partnersapp.resource.deal.dealdetails.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

public class CallToCustomerResponse extends KtBaseApiResponse {

    @SerializedName("d")
    private int delay;
    @SerializedName("ivr")
    private String label;

    public String getIverMo() {
        return label;
    }

    @Override
    public boolean isValid(String path, boolean includeList) {
        // A reply without "d" leaves delay at 0, which still passes; only an explicitly negative
        // delay or a missing or empty label fails.
        return !StringUtilsKt.isNullOrEmpty(label) && delay >= 0;
    }

    @Override
    public String toString() {
        return label;
    }
}
