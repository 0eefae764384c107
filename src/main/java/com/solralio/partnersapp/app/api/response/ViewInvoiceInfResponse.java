/*
 * Wraps a single integer status read from the "s" key, which stays 0 when absent; isValid always
 * returns true, so validation never rejects this response.
 */
package com.solralio.partnersapp.app.api.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

public class ViewInvoiceInfResponse extends KtBaseApiResponse {

    @SerializedName("s")
    private int status;

    @Override
    public boolean isValid(String packageName, boolean isDebugEnabled) {
        return true;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
