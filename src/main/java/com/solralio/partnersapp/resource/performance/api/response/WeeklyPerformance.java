/*
 * Performance counts for one week, adding start and end dates that getters format as text with
 * Joda-Time patterns.
 */
package com.solralio.partnersapp.resource.performance.api.response;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

public class WeeklyPerformance extends PerformanceCount {
    /**
     * Day of month and short month name, for example 05 Mar; the full form adds the short weekday,
     * as in Tue, 05 Mar.
     */
    private static final String DATE_FORMAT = "dd MMM";
    private static final String FULL_DATE_FORMAT = "EEE, dd MMM";

    @SerializedName("sd")
    private DateTime startData;

    @SerializedName("ed")
    private DateTime endDate;

    @Override
    public boolean isValid(String s, boolean isCollection) {
        return true;
    }

    /**
     * A missing date gives an empty string rather than null.
     */
    public String getEndDate() {
        return endDate != null ? endDate.toString(DATE_FORMAT) : "";
    }

    public String getFullEndDate() {
        return endDate != null ? endDate.toString(FULL_DATE_FORMAT) : "";
    }

    public String getFullStartDate() {
        return startData != null ? startData.toString(FULL_DATE_FORMAT) : "";
    }

    public String getStartDate() {
        return startData != null ? startData.toString(DATE_FORMAT) : "";
    }
}
