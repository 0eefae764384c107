/*
 * Request body that starts a payment for an existing order id, carrying the amount and the
 * transaction charge under short Gson keys.
 */
package com.solralio.partnersapp.resource.payment.request;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

public class InitPaymentRequest extends KtBaseApiRequest {

    @SerializedName("oi")
    private String orderId;
    @SerializedName("a")
    private double amount;
    @SerializedName("tc")
    private double transactionCharge;

    public InitPaymentRequest(String orderId, double amount , double tc) {
        this.orderId = orderId;
        this.amount = amount;
        this.transactionCharge = tc;
    }

    public String getAccountType() {
        return orderId;
    }

    public double getAmount() {
        return amount;
    }

    @Override
    public boolean isValid(String s) {
        return !StringUtilsKt.isNullOrEmpty(orderId) &&
                amount > 0.0;
    }
}
