/*
 * Request body for approving a transaction with a credit amount; Gson writes both fields under
 * their own names.
 */
package com.solralio.partnersapp.resource.transaction.request;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

public class TransactionApprovalRequest extends KtBaseApiRequest {

    @SerializedName("credit")
    private double credit;

    @SerializedName("transactionId")
    private int transactionId;

    public double getCredit() {
        return credit;
    }

    public int getTransactionId() {
        return transactionId;
    }

    /**
     * Needs a positive transactionId and a non-negative credit, so unset defaults (0 id) fail;
     * userName is ignored.
     */
    @Override
    public boolean isValid(String userName) {
        return transactionId > 0 && credit >= 0;
    }

    public void setCredit(double credit) {
        this.credit = credit;
    }

    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }

}
