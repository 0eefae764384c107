/*
 * Request body for recording a partner payment, serialized by Gson under short keys. Both dates
 * are taken as yyyy-MM-dd strings and stored as epoch milliseconds. isValid checks the required
 * fields before the request is sent.
 */
package com.solralio.partnersapp.resource.transaction.request;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class AddPaymentRequest extends KtBaseApiRequest {

    /**
     * Boxed so isValid can tell an unset value (null) from 0.
     */
    @SerializedName("at")
    private Integer accountType;

    @SerializedName("a")
    private double amount;

    @SerializedName("bn")
    private String bankName;
    @SerializedName("id")
    private long instrumentDate;

    @SerializedName("in")
    private String instrumentNumber;

    @SerializedName("pi")
    private int partnerId;

    @SerializedName("pmi")
    private String paymentModeId;

    @SerializedName("r")
    private String remark;

    @SerializedName("td")
    private long transactionDate;

    /**
     * transient, so Gson neither writes nor reads it.
     */
    private transient String DATE_FORMAT = "yyyy-MM-dd";

    /**
     * Needs a positive partnerId, a non-negative amount, a non-null paymentModeId, a non-null and
     * non-negative accountType and a non-blank remark. transactionDate only has to be
     * non-negative, so the default 0 passes. The instrument fields and bankName are not checked.
     */
    @Override
    public boolean isValid(String userName) {
        return partnerId > 0 && amount >= 0 &&
                paymentModeId != null && accountType != null &&
                accountType >= 0 && !StringUtilsKt.isBlank(remark) &&
                transactionDate >= 0;
    }

    /**
     * Parses in the device's default time zone, giving midnight of that day as milliseconds. A
     * string that doesn't match the pattern is logged, and the previous value stays (0 if never
     * set).
     */
    public void setInstrumentDate(String date) {
        try {
            SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());
            instrumentDate = df.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same parsing as setInstrumentDate; a failed parse leaves transactionDate unchanged.
     */
    public void setTransactionDate(String date) {
        try {
            SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());
            transactionDate = df.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unboxes accountType, so call it only after setAccountType; a null value throws
     * NullPointerException.
     */
    public int getAccountType() {
        return accountType;
    }

    public double getAmount() {
        return amount;
    }

    public String getBankName() {
        return bankName;
    }

    public String getInstrumentNumber() {
        return instrumentNumber;
    }

    public int getPartnerId() {
        return partnerId;
    }

    public String getPaymentModeId() {
        return paymentModeId;
    }

    public String getRemark() {
        return remark;
    }

    public long getTransactionDate() {
        return transactionDate;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setInstrumentNumber(String instrumentNumber) {
        this.instrumentNumber = instrumentNumber;
    }

    public void setPartnerId(int partnerId) {
        this.partnerId = partnerId;
    }

    public void setPaymentModeId(String paymentModeId) {
        this.paymentModeId = paymentModeId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}
