/*
 * Request holding a single transaction id set through its setter; isValid returns true whatever
 * the argument, so an unset or empty transaction id is not rejected here.
 */
package com.dortavel.logistics3p.api.request;

import com.dortavel.logistics3p.api.base.L3PBaseRequest;

public class L3PDocumentVerificationRequest extends L3PBaseRequest {

    public L3PDocumentVerificationRequest(){
    }

    private String transactionId;


    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    @Override
    public boolean isValid(String s) {
        return true;
    }
}
