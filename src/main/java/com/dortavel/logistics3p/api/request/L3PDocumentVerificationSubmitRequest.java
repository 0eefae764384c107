/*
 * Groups an order id ("oid") with a list of L3PDocumentVerificationSubmitData entries ("dl") for
 * one submission; both are filled only through setters, and isValid returns true even when either
 * is unset.
 */
package com.dortavel.logistics3p.api.request;

import com.dortavel.logistics3p.api.base.L3PBaseRequest;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class L3PDocumentVerificationSubmitRequest  extends L3PBaseRequest {

    @SerializedName("oid")
    private String orderId;

    @SerializedName("dl")
    private List<L3PDocumentVerificationSubmitData> list;

    @Override
    public boolean isValid(String s) {
        return true;
    }

    public void setList(List<L3PDocumentVerificationSubmitData> list) {
        this.list = list;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
