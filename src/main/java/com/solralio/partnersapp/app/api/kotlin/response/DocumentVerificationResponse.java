/*
 * Holds the reply to a document verification status query, read from short JSON keys. isSuccess
 * turns the int flag into a boolean, and isValid accepts every reply whatever its fields hold.
 */
package com.solralio.partnersapp.app.api.kotlin.response;

import com.google.gson.annotations.SerializedName;

public class DocumentVerificationResponse extends KtBaseApiResponse {

    public static String STATUS_PENDING = "PENDING";

    @SerializedName("m")
    private String message;

    @SerializedName("msgCode")
    private String msgCode;

    @SerializedName("ss")
    private String subStatus;

    public String getMessage() {
        return message;
    }

    public String getMsgCode() {
        return msgCode;
    }

    public String getSubStatus() {
        return subStatus;
    }

    /**
     * True only when "s" decoded to exactly 1, so 0, 2 or a missing key (int default 0) all read
     * as failure.
     */
    public boolean isSuccess() {
        return isSuccess == 1;
    }

    @SerializedName("s")
    private int isSuccess;

    @Override
    public boolean isValid(String version, boolean isPublicServer) {
        return true;
    }
}
