package com.dortavel.logistics3p.api.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

/**
 * Answer to the manual IMEI check: whether the IMEIs and passkey match the device transaction.
 */
public class L3PUuidVerifyResponse extends KtBaseApiResponse {

    /**
     * Gson leaves this false when the "v" key is absent.
     */
    @SerializedName("v")
    private boolean verified;

    public boolean isVerified() {
        return verified;
    }
}
