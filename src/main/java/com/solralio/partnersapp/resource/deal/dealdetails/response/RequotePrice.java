package com.solralio.partnersapp.resource.deal.dealdetails.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

import org.joda.time.DateTime;

/**
 * One price entry in a requote history: a label, an amount, a timestamp in epoch milliseconds and
 * the owner string from "ro". Validity is left to the parent class.
 */
public class RequotePrice extends KtBaseApiResponse {

    @SerializedName("l")
    private String label;
    @SerializedName("a")
    private double amount;
    /**
     * Epoch milliseconds; when the key is absent it stays 0, which getDateTime turns into the
     * start of the epoch.
     */
    @SerializedName("dt")
    private long dateTime;
    @SerializedName("ro")
    private String reqouteOwner;

    public double getAmount() {
        return amount;
    }

    public DateTime getDateTime() {
        // Builds a new Joda DateTime on each call, in the default time zone, from the stored
        // millisecond value.
        return new DateTime(dateTime);
    }

    public String getLabel() {
        return label;
    }

    public String getReqouteOwner() {
        return reqouteOwner;
    }

    @Override
    public boolean isValid(String path, boolean includeList) {
        // Adds no checks of its own, so label, amount and owner are not validated here.
        return super.isValid(path, includeList);
    }
}
