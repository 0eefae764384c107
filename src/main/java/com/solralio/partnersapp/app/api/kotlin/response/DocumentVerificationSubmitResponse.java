/*
 * Holds the reply to a document submission, read from short JSON keys. A reply counts as valid
 * only when it carries a transaction id.
 */
package com.solralio.partnersapp.app.api.kotlin.response;

import com.google.gson.annotations.SerializedName;

import ui.StringUtils;

public class DocumentVerificationSubmitResponse extends KtBaseApiResponse {

    @SerializedName("txnId")
    private String transactionId;

    @SerializedName("m")
    private String message;

    @SerializedName("msgCode")
    private String msgCode;

    @SerializedName("s")
    private int isSuccess;

    public String getMessage() {
        return message;
    }

    public String getMsgCode() {
        return msgCode;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public boolean isSuccess() {
        return isSuccess == 1;
    }

    /**
     * A reply whose txnId StringUtils.isBlank flags is rejected even when "s" is 1, and the
     * version and server flags are ignored.
     */
    @Override
    public boolean isValid(String version, boolean isPublicServer) {
        return !StringUtils.isBlank(transactionId);
    }
}
