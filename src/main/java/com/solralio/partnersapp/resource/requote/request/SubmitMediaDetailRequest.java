/*
 * Request that sends one string under the key data. isValid passes only when
 * StringUtilsKt.isEmptyString reports it non-empty, so a request built with an empty string is
 * rejected.
 */
package com.solralio.partnersapp.resource.requote.request;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

public class SubmitMediaDetailRequest extends KtBaseApiRequest {

    @SerializedName("data")
    private String data;

    public SubmitMediaDetailRequest(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    @Override
    public boolean isValid(String action) {
        return !StringUtilsKt.isEmptyString(data);
    }
}
