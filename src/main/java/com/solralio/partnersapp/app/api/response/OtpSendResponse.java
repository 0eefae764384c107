/*
 * Read-only result of sending an OTP, exposing rId, a success flag, otpRequestId and an int pm as
 * parsed from JSON; it has no setters and does not override validation.
 */
package com.solralio.partnersapp.app.api.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

public class OtpSendResponse extends KtBaseApiResponse {

    /**
     * rId and otpRequestId come from separate keys and are kept independently.
     */
    @SerializedName("r_id")
    private String rId;
    @SerializedName("s")
    private boolean success;
    @SerializedName("ori")
    private String otpRequestId;
    @SerializedName("pm")
    private int pm;

    public int getPm() {
        return pm;
    }

    public String getrId() {
        return rId;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getOtpRequestId() {
        return otpRequestId;
    }

}
