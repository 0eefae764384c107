/*
 * Holds a user's performance split into weekly and monthly lists of PerformanceCount entries,
 * parsed by Gson from the "wp" and "mp" keys.
 */
package com.solralio.partnersapp.resource.performance.api.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

import java.util.List;

public class UserPerformanceResponse extends KtBaseApiResponse {
    @SerializedName("wp")
    private List<WeeklyPerformance> weeklyPerformance;

    @SerializedName("mp")
    private List<MonthlyPerformance> monthlyPerformance;

    /**
     * Returns the stored list itself, which is null when its key was absent from the JSON.
     */
    public List<MonthlyPerformance> getMonthlyPerformance() {
        return monthlyPerformance;
    }

    public List<WeeklyPerformance> getWeeklyPerformance() {
        return weeklyPerformance;
    }

    @Override
    public boolean isValid(String s, boolean isCollection) {
        return true;
    }

}
