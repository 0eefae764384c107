/*
 * Carries the account id and amount sent, under short Gson keys, when asking the server for an
 * order id; the transaction charge is not part of the constructor and is set separately.
 */
package com.solralio.partnersapp.resource.payment.request;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

public class GenerateOrderIdRequest extends KtBaseApiRequest {

    @SerializedName("ai")
    private int accountId;
    @SerializedName("amt")
    private double amount;
    /**
     * Stays 0 unless setTransactionCharge is called, since the constructor leaves it unset.
     */
    @SerializedName("tc")
    private float transactionCharge;

    public GenerateOrderIdRequest(int accountId, double amount) {
        this.accountId = accountId;
        this.amount = amount;
    }

    public int getAccountId() {
        return accountId;
    }

    public double getAmount() {
        return amount;
    }

    public float getTransactionCharge() {
        return transactionCharge;
    }

    public void setTransactionCharge(float transactionCharge) {
        this.transactionCharge = transactionCharge;
    }

    @Override
    public boolean isValid(String s) {
        return accountId > 0 && amount > 0.0;
    }
}
