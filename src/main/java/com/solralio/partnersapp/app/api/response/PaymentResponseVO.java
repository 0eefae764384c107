/*
 * Wraps an overall payment result: an overall code and status, a transaction id, an error display
 * message and the per-transaction PaymentResponse entries under txnList. getReason exposes
 * errorDisplayMessage, and validation looks only at the overall code.
 */
package com.solralio.partnersapp.app.api.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

import java.util.List;

public class PaymentResponseVO extends KtBaseApiResponse {

    @SerializedName("errorDisplayMessage")
    private String errorDisplayMessage;
    /**
     * Boxed Integer so that a missing key stays null instead of 0, which isValid then treats as
     * invalid.
     */
    @SerializedName("overAllTxnCode")
    private Integer overAllTxnCode;
    @SerializedName("overAllTxnStatus")
    private String overAllTxnStatus;
    @SerializedName("txnId")
    private String txnId;
    @SerializedName("txnList")
    private List<PaymentResponse> paymentResponseList;

    public PaymentResponseVO() {

    }

    public Integer getOverAllTxnCode() {
        return overAllTxnCode;
    }

    public void setOverAllTxnCode(Integer overAllTxnCode) {
        this.overAllTxnCode = overAllTxnCode;
    }

    public String getOverAllTxnStatus() {
        return overAllTxnStatus;
    }

    public void setOverAllTxnStatus(String overAllTxnStatus) {
        this.overAllTxnStatus = overAllTxnStatus;
    }

    public List<PaymentResponse> getPaymentResponseList() {
        return paymentResponseList;
    }

    public void setPaymentResponseList(List<PaymentResponse> paymentResponseList) {
        this.paymentResponseList = paymentResponseList;
    }

    public String getTxnId() {
        return txnId;
    }

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }

    public String getReason() {
        return this.errorDisplayMessage;
    }


    @Override
    public boolean isValid(String requestTag, boolean ignoreSignature) {
        // The null test comes first so the comparison never unboxes null; for example 0 passes, -1
        // fails and an absent code fails.
        return (overAllTxnCode != null) && (overAllTxnCode >= 0);
    }
}
