/*
 * Update notice from the API: flags for a minor and a major update, the latest version name and a
 * message for each kind. isValid checks only the fields that the set flags call for.
 */
package com.solralio.partnersapp.app.api.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

public class AppUpdateResponse extends KtBaseApiResponse {
    @SerializedName("min")
    private boolean isMinorUpdate;

    @SerializedName("maj")
    private boolean isMajorUpdate;

    @SerializedName("lav")
    private String latestAppVersion;

    @SerializedName("minm")
    private String minorUpdateMessage;

    @SerializedName("majm")
    private String majorUpdateMessage;

    /**
     * When both flags are set, the major branch wins, so only majorUpdateMessage and
     * latestAppVersion are checked. For example, maj true, min true and an empty majm give false
     * even when minm is filled. With neither flag set, any content passes. Emptiness is judged by
     * StringUtilsKt.isNullOrEmpty.
     */
    @Override
    public boolean isValid(String key, boolean isPublic) {
        if (isMajorUpdate || isMinorUpdate){
            if (isMajorUpdate){
                return !(StringUtilsKt.isNullOrEmpty(majorUpdateMessage) || StringUtilsKt.isNullOrEmpty(latestAppVersion));
            }else {
                return !(StringUtilsKt.isNullOrEmpty(minorUpdateMessage) || StringUtilsKt.isNullOrEmpty(latestAppVersion));
            }
        }else {
            return true;
        }
    }

    public String getLatestAppVersion() {
        return latestAppVersion;
    }

    public String getMajorUpdateMessage() {
        return majorUpdateMessage;
    }

    public String getMinorUpdateMessage() {
        return minorUpdateMessage;
    }

    public boolean isMajorUpdate() {
        return isMajorUpdate;
    }

    public boolean isMinorUpdate() {
        return isMinorUpdate;
    }
}
