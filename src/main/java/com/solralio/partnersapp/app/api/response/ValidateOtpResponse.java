/*
 * Reports the server's validation result from the "s" key; success stays false when that key is
 * absent.
 */
package com.solralio.partnersapp.app.api.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

public class ValidateOtpResponse extends KtBaseApiResponse {

    @SerializedName("s")
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
