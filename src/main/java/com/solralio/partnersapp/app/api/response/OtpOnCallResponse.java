/*
 * Holds the result of an OTP-on-call request: a status flag, a status message and a request id
 * read from short JSON keys.
 */
package com.solralio.partnersapp.app.api.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

public class OtpOnCallResponse extends KtBaseApiResponse {
    @SerializedName("s")
    private boolean status;
    @SerializedName("sm")
    private String statusMessage;
    @SerializedName("rid")
    private String requestId;

    public String getRequestId() {
        return requestId;
    }

    public boolean getStatus() {
        return status;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    /**
     * Depends only on requestId; status and statusMessage are not consulted, so a false status
     * that comes with a usable request id still passes.
     */
    @Override
    public boolean isValid(String request, boolean remapped) {
        return !StringUtilsKt.isNullOrEmpty(requestId);
    }
}
