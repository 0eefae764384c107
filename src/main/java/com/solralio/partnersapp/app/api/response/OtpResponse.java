package com.solralio.partnersapp.app.api.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

/**
 * Answer to an OTP request: the id that the authentication or a call request must quote.
 */
public class OtpResponse extends KtBaseApiResponse {

    /**
     * May be null or missing, since this class overrides no validity check.
     */
    @SerializedName("rid")
    private String requestId;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
