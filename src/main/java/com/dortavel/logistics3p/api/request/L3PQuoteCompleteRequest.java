/*
 * Completion request for a quote that carries only the order id given to its constructor under the
 * key "oid", with no setter to change it afterwards.
 */
package com.dortavel.logistics3p.api.request;

import com.dortavel.logistics3p.api.base.L3PBaseRequest;
import com.google.gson.annotations.SerializedName;

import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;

public class L3PQuoteCompleteRequest extends L3PBaseRequest {

    @SerializedName("oid")
    private String orderId;

    public L3PQuoteCompleteRequest(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Rejects the request according to StringUtilsKt.isEmpty applied to orderId.
     */
    @Override
    public boolean isValid(String fromScreen) {
        return !StringUtilsKt.isEmpty(orderId);
    }
}
