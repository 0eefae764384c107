/*
 * Result of a document verification check: a numeric success flag, an optional message code, a
 * message and a sub-status, with isValid accepting every response.
 */
package com.dortavel.logistics3p.api.response;

import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class L3PDocumentVerificationResponse extends KtBaseApiResponse {

    /**
     * Shared status value; it is not final, so an assignment anywhere changes it for all readers.
     */
    public static String STATUS_PENDING = "PENDING";

    @SerializedName("s")
    private int isSuccess;

    @SerializedName("msgCode")
    private String msgCode;

    @SerializedName("m")
    private String message;

    @SerializedName("ss")
    private String subStatus;

    @Override
    public boolean isValid(String debugTag, boolean log) {
        return true;
    }

    public int getIsSuccess() {
        return isSuccess;
    }

    public String getMessage() {
        return message;
    }

    public String getSubStatus() {
        return subStatus;
    }

    /**
     * Null when the msgCode key is absent.
     */
    @Nullable
    public String getMsgCode() {
        return msgCode;
    }
}
