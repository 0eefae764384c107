/*
 * Performance counts for one month, adding the month label from the "m" JSON key to the
 * PerformanceCount fields.
 */
package com.solralio.partnersapp.resource.performance.api.response;

import com.google.gson.annotations.SerializedName;

public class MonthlyPerformance extends PerformanceCount {
    @SerializedName("m")
    private String month;

    @Override
    public boolean isValid(String s, boolean isCollection) {
        return true;
    }

    public String getMonth() {
        return month;
    }
}
