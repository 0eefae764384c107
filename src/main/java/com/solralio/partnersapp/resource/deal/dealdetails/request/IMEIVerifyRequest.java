/*
 * Request payload of a deal id and an IMEI string, serialized under the keys di and imei.
 */
package com.solralio.partnersapp.resource.deal.dealdetails.request;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

public class IMEIVerifyRequest extends KtBaseApiRequest {

    @SerializedName("di")
    private int dealId;
    @SerializedName("imei")
    private String imei;

    @Override
    public boolean isValid(String userPhone) {
        // Only the IMEI decides the result: it fails when StringUtilsKt.isNullOrEmpty reports it,
        // and the deal id is not consulted, so its default of 0 still passes.
        return !StringUtilsKt.isNullOrEmpty(imei);
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getImei() {
        return imei;
    }

    public void setDealId(int dealId) {
        this.dealId = dealId;
    }

    public int getDealId() {
        return dealId;
    }
}
