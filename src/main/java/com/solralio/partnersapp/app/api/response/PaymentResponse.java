/*
 * Describes one payment transaction as returned in JSON: a message, an int code, a status string,
 * several transaction identifiers, an int amount, a voucher reference code, and tpStatusCode with
 * tpStatusMessage. It serves as the element type of PaymentResponseVO's txnList. Every field has a
 * getter and setter, toString lists every field, and validation accepts any payload.
 */
package com.solralio.partnersapp.app.api.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

public class PaymentResponse extends KtBaseApiResponse {


    @SerializedName("message")
    private String message;
    @SerializedName("code")
    private int code;
    @SerializedName("status")
    private String status;
    /**
     * txnTd and txnId are distinct fields bound to distinct keys; neither is derived from the
     * other.
     */
    @SerializedName("txnTd")
    private String txnTd;
    @SerializedName("txnId")
    private String txnId;
    @SerializedName("subTxnId")
    private String subTxnId;
    @SerializedName("txnRefId")
    private String txnRefId;
    /**
     * An int, so only a whole-number JSON value parses into it; a missing key leaves 0.
     */
    @SerializedName("amount")
    private int amount;
    @SerializedName("voucherRefCode")
    private String voucherRefCode;
    @SerializedName("tpStatusCode")
    private String tpStatusCode;
    @SerializedName("tpStatusMessage")
    private String tpStatusMessage;

    public PaymentResponse() {

    }

    /**
     * String fields are wrapped in single quotes and ints are not, so a null status prints as
     * status='null' while an absent code prints as code=0.
     */
    @Override
    public String toString() {
        return "PaymentResponse{" +
                "message='" + message + '\'' +
                ", code=" + code +
                ", status='" + status + '\'' +
                ", txnTd='" + txnTd + '\'' +
                ", txnId='" + txnId + '\'' +
                ", subTxnId='" + subTxnId + '\'' +
                ", txnRefId='" + txnRefId + '\'' +
                ", amount=" + amount +
                ", voucherRefCode='" + voucherRefCode + '\'' +
                ", tpStatusCode='" + tpStatusCode + '\'' +
                ", tpStatusMessage='" + tpStatusMessage + '\'' +
                '}';
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getVoucherRefCode() {
        return voucherRefCode;
    }

    public void setVoucherRefCode(String voucherRefCode) {
        this.voucherRefCode = voucherRefCode;
    }

    public String getTxnRefId() {
        return txnRefId;
    }

    public void setTxnRefId(String txnRefId) {
        this.txnRefId = txnRefId;
    }

    public String getSubTxnId() {
        return subTxnId;
    }

    public void setSubTxnId(String subTxnId) {
        this.subTxnId = subTxnId;
    }

    public String getTxnId() {
        return txnId;
    }

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }

    public String getTxnTd() {
        return txnTd;
    }

    public void setTxnTd(String txnTd) {
        this.txnTd = txnTd;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTpStatusCode() {
        return tpStatusCode;
    }

    public void setTpStatusCode(String tpStatusCode) {
        this.tpStatusCode = tpStatusCode;
    }

    public String getTpStatusMessage() {
        return tpStatusMessage;
    }

    public void setTpStatusMessage(String tpStatusMessage) {
        this.tpStatusMessage = tpStatusMessage;
    }

    /**
     * Always true, so every parsed payload is accepted, including one with no code or status.
     */
    @Override
    public boolean isValid(String request, boolean remapped) {
        return true;
    }

}
