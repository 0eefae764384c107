package com.solralio.partnersapp.resource.deal.dealdetails.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

/**
 * One customer account choice with an id and a display label. It is valid only with a non-empty
 * label and a non-negative id, and toString returns the label so it can be shown directly.
 */
public class CustomerAccountResponse extends KtBaseApiResponse {
    @SerializedName("i")
    private int id;
    @SerializedName("l")
    private String label;

    @Override
    public boolean isValid(String path, boolean includeList) {
        // A missing "i" key leaves id at 0, which passes, so 0 cannot mark an account as absent.
        return !StringUtilsKt.isNullOrEmpty(label) && id >= 0;
    }

    @Override
    public String toString() {
        return label;
    }
}
