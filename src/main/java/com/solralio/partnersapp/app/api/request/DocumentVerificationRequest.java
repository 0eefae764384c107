/*
 * Request carrying one transaction id for a document verification lookup. isValid accepts it even
 * while the id is unset.
 */
package com.solralio.partnersapp.app.api.request;

public class DocumentVerificationRequest extends KtBaseApiRequest {

    private String transactionId;

    public String getTransactionId() {
        return transactionId;
    }

    @Override
    public boolean isValid(String version) {
        return true;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
