/*
 * Response with a deal id, an r_id string and two amounts; the amounts are Integer, so a missing
 * key leaves them null, unlike dealId, which defaults to 0.
 */
package com.dortavel.logistics3p.api.response;

import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

import com.google.gson.annotations.SerializedName;

public class L3PAAllottedExtraAmountResponse extends KtBaseApiResponse {

    @SerializedName("dealId")
    private int dealId;

    @SerializedName("r_id")
    private String r_id;

    @SerializedName("expectedAmount")
    private Integer expectedAmount;

    @SerializedName("approvedAmount")
    private Integer approvedAmount = null;


    /**
     * Null when the response has no approvedAmount.
     */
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
