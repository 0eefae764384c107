/*
 * Response to a document verification submission, carrying a transaction id, a numeric success
 * flag and a message.
 */
package com.dortavel.logistics3p.api.response;

import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

import com.google.gson.annotations.SerializedName;

import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;

public class L3PDocumentVerificationSubmitResponse extends KtBaseApiResponse {

    @SerializedName("txnId")
    private String transactionId;

    @SerializedName("s")
    private int isSuccess;

    @SerializedName("m")
    private String message;

    /**
     * Valid only when the transaction id is non-empty, whatever the success flag says.
     */
    @Override
    public boolean isValid(String debugTag, boolean log) {
        return !StringUtilsKt.isNullOrEmpty(transactionId);
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Only 1 counts as success; 0, 2 or a missing key, which leaves 0, all give false.
     */
    public boolean isSuccess() {
        return isSuccess == 1;
    }
}
