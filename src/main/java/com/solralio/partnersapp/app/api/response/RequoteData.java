package com.solralio.partnersapp.app.api.response;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

/**
 * One entry of a deal's requote history: either a requoted amount or a plain comment. Read by
 * DealResponse's own Gson, which parses the date from its string form.
 */
public class RequoteData implements Comparable<RequoteData> {

    @SerializedName("d")
    private DateTime date;

    /**
     * Stays 0.0 for a comment entry when "amt" is absent.
     */
    @SerializedName("amt")
    private double amount;

    @SerializedName("cm")
    private String comment;

    @SerializedName("ic")
    private boolean commentOnly;

    public DateTime getDate() {
        return date;
    }

    public double getAmount() {
        return amount;
    }

    public String getComment() {
        return comment;
    }

    /**
     * True for a comment entry, which has no amount.
     */
    public boolean isComment() {
        return commentOnly;
    }

    /**
     * Oldest first; entries without a date come before all dated ones.
     */
    @Override
    public int compareTo(RequoteData other) {
        if (date == null) {
            // Two undated entries compare equal, so a stable sort keeps their received order.
            return other.date == null ? 0 : -1;
        }
        if (other.date == null) {
            return 1;
        }
        // Joda compares by instant, so entries in different time zones still order by the actual
        // moment.
        return date.compareTo(other.date);
    }
}
