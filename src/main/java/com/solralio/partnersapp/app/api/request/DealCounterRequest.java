/*
 * Request carrying a status string sent as "s". isValid rejects it while StringUtilsKt finds the
 * status blank, so a status must be set first.
 */
package com.solralio.partnersapp.app.api.request;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;

public class DealCounterRequest extends KtBaseApiRequest {

    @SerializedName("s")
    private String status;

    public String getStatus() {
        return status;
    }

    @Override
    public boolean isValid(String serverVersion) {
        return !StringUtilsKt.isBlank(status);
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
