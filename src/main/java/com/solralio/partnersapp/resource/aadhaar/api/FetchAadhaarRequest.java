/*
 * Request body sending a udid and a deal id, the latter under the JSON key "id". isValid passes
 * only once setDealId gives a positive id and setUdid a non-empty string; a fresh object, with
 * dealId 0, fails.
 */
package com.solralio.partnersapp.resource.aadhaar.api;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

public class FetchAadhaarRequest extends KtBaseApiRequest {

    @SerializedName("udid")
    private String udid;

    @SerializedName("id")
    private int dealId;

    @Override
    public boolean isValid(String api_tag) {
        return dealId > 0 && !StringUtilsKt.isNullOrEmpty(udid);
    }

    public void setDealId(int dealId) {
        this.dealId = dealId;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }
}
