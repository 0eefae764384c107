package com.solralio.partnersapp.resource.deal.dealdetails.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.kotlin.response.KtApiBooleanResponse;

/**
 * The boolean reply to a request for a one-time password, with the request id from "ori". It is
 * valid only when the parent boolean reply is valid and that id is non-empty.
 */
public class OTPGenerateResponse extends KtApiBooleanResponse {

    @SerializedName("ori")
    private String requestId;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String mRqstId) {
        this.requestId = mRqstId;
    }

    @Override
    public boolean isValid(String path, boolean includeList) {
        // Both checks must pass: a successful parent reply without a request id is still rejected.
        return super.isValid(path, includeList) &&
                !StringUtilsKt.isNullOrEmpty(requestId);
    }
}
