/*
 * Holds outcome counts and percentages that Gson parses as strings from short JSON keys, and
 * converts them when read. Count getters return floats and percentage getters return whole-number
 * percentages; getCompleteCount alone returns the raw string.
 */
package com.solralio.partnersapp.resource.performance.api.response;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

public class PerformanceCount extends KtBaseApiResponse {
    @SerializedName("tc")
    private String totalCount;
    @SerializedName("ic")
    private String inprogressCount;
    @SerializedName("ec")
    private String escilationCount;
    @SerializedName("rc")
    private String requoteCount;
    @SerializedName("cc")
    private String completeCount;
    @SerializedName("fc")
    private String failCount;
    @SerializedName("ep")
    private String escalationPercentage;
    @SerializedName("cp")
    private String completePercentage;
    @SerializedName("fp")
    private String failPercentage;
    @SerializedName("rp")
    private String requotePercentage;

    /**
     * Null or empty text gives 0; any other text goes through Float.parseFloat, which throws
     * NumberFormatException if it is not a number.
     */
    private float convertToFloat(String val) {
        return TextUtils.isEmpty(val) ? 0f : Float.parseFloat(val);
    }

    /**
     * Scales by 100 and truncates toward zero: "0.456" becomes 45.6 then 45, "1" becomes 100, and
     * a missing value becomes 0.
     */
    private int convertToPercentage(String val) {
        return (int) (convertToFloat(val) * 100f);
    }

    /**
     * Unlike the other count getters, returns the stored string unchanged, so it may be null.
     */
    public String getCompleteCount() {
        return completeCount;
    }

    public int getCompletePercentage() {
        return convertToPercentage(completePercentage);
    }

    public int getEscalationPercentage() {
        return convertToPercentage(escalationPercentage);
    }

    public float getEscilationCount() {
        return convertToFloat(escilationCount);
    }

    public float getFailCount() {
        return convertToFloat(failCount);
    }

    public int getFailPercentage() {
        return convertToPercentage(failPercentage);
    }

    public float getInprogressCount() {
        return convertToFloat(inprogressCount);
    }

    public float getRequoteCount() {
        return convertToFloat(requoteCount);
    }

    public int getRequotePercentage() {
        return convertToPercentage(requotePercentage);
    }

    public float getTotalCount() {
        return convertToFloat(totalCount);
    }
}
