/*
 * Read-only response, filled by Gson, carrying r_id, a deal id, and an expected and an approved
 * amount. Both amounts are Integer wrappers, so a missing key leaves them null, and approvedAmount
 * also starts null explicitly. dealId is a primitive and reads 0 when absent.
 */
package com.solralio.partnersapp.app.api.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

public class AllotedExtraAmountResponse extends KtBaseApiResponse {
    @SerializedName("r_id")
    private String r_id;

    @SerializedName("dealId")
    private int dealId;

    @SerializedName("expectedAmount")
    private Integer expectedAmount;

    @SerializedName("approvedAmount")
    private Integer approvedAmount =null;

    public Integer getApprovedAmount() {
        return approvedAmount;
    }

    public int getDealId() {
        return dealId;
    }

    public Integer getExpectedAmount() {
        return expectedAmount;
    }

    public String getR_id() {
        return r_id;
    }

}
