/*
 * Submission request pairing an order id ("oid") with a list of DocumentVerificationSubmitData
 * entries ("dl"). It has setters only, and isValid returns true even when either value is unset or
 * the list is empty.
 */
package com.solralio.partnersapp.app.api.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DocumentVerificationSubmitRequest extends KtBaseApiRequest {

    @SerializedName("oid")
    private String orderId;

    @SerializedName("dl")
    private List<DocumentVerificationSubmitData> list;

    public void setList(List<DocumentVerificationSubmitData> list) {
        this.list = list;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public boolean isValid(String version) {
        return true;
    }
}
