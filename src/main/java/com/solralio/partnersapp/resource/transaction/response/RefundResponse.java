/*
 * One refund entry that Gson reads with a credit amount, a label, a remark and a creation time
 * stored as a long. getCreatedDate builds a new Joda DateTime from that long on each call. isValid
 * requires a positive timestamp and a non-blank label.
 */
package com.solralio.partnersapp.resource.transaction.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

import org.joda.time.DateTime;

/**
 * One refund of credits to the dealer.
 */
public class RefundResponse extends KtBaseApiResponse {

    @SerializedName("cr")
    private double credit;

    @SerializedName("l")
    private String label;

    @SerializedName("cd")
    private long createdDate;

    @SerializedName("r")
    private String remark;

    public double getCredit() {
        return credit;
    }

    public String getLabel() {
        return label;
    }

    public String getRemark() {
        return remark;
    }

    public DateTime getCreatedDate() {
        // Joda treats the long as milliseconds since the epoch in the default time zone; the
        // missing-key value 0 gives the epoch itself.
        return new DateTime(createdDate);
    }

    @Override
    public boolean isValid(String fieldName, boolean isPublic) {
        return createdDate > 0 && !StringUtilsKt.isBlank(label);
    }
}
