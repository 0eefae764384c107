/*
 * One deal transaction that Gson reads with a model name, serial number, amount, a creation time
 * stored as a long, and its TransactionInfo entries. getCreated_date wraps the long in a new Joda
 * DateTime on each call. isValid accepts only a non-blank serial number with a positive timestamp.
 */
package com.solralio.partnersapp.resource.transaction.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

import java.util.List;
import org.joda.time.DateTime;

/**
 * One deal transaction of the dealer, with the credit entries booked against it.
 */
public class TransactionResponse extends KtBaseApiResponse {

    @SerializedName("dm")
    private String modelName;

    @SerializedName("sn")
    private String serialNo;

    @SerializedName("amt")
    private double amount;

    @SerializedName("cd")
    private long createdDate;

    /**
     * Read from "tis"; stays null when the key is absent.
     */
    @SerializedName("tis")
    private List<TransactionInfo> transactionInfoList;

    public String getModelName() {
        return modelName;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public double getAmount() {
        return amount;
    }

    public List<TransactionInfo> getTransactionInfoList() {
        return transactionInfoList;
    }

    /**
     * Milliseconds since the epoch in the default time zone; a fresh DateTime is built on each
     * call.
     */
    public DateTime getCreated_date() {
        return new DateTime(createdDate);
    }

    @Override
    public boolean isValid(String fieldName, boolean isPublic) {
        // The model name, amount and entry list are not checked; for example, createdDate 0
        // rejects the transaction.
        return !StringUtilsKt.isBlank(serialNo) && createdDate > 0;
    }
}
