/*
 * Request body that asks for a payment's status by its transaction id, which stays changeable
 * through its setter after construction.
 */
package com.solralio.partnersapp.resource.payment.request;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

public class PaymentCheckStatusRequest extends KtBaseApiRequest {

    @SerializedName("ti")
    private String transactionId;

    public PaymentCheckStatusRequest(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    @Override
    public boolean isValid(String s) {
        return !StringUtilsKt.isNullOrEmpty(transactionId);
    }
}
