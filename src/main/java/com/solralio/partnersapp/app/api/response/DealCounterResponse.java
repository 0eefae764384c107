package com.solralio.partnersapp.app.api.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

/**
 * Number of deals the user has in one status; the status value is also the AppConfig key the
 * drawer counters are stored under.
 */
public class DealCounterResponse extends KtBaseApiResponse {

    @SerializedName("s")
    private String status;

    /**
     * Defaults to 0 when the server omits "c".
     */
    @SerializedName("c")
    private int count;

    public String getStatus() {
        return status;
    }

    public int getCount() {
        return count;
    }

    @Override
    public boolean isValid(String fieldName, boolean isPublic) {
        // A zero count is valid; only a blank status or a negative count rejects the entry.
        return !StringUtilsKt.isBlank(status) && count >= 0;
    }
}
