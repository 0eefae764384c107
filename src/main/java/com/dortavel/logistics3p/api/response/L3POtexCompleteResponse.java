/*
 * Completion response with a status flag, imei1 and imei2 strings, and a message, each read from
 * its annotated JSON key.
 */
package com.dortavel.logistics3p.api.response;

import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

import com.google.gson.annotations.SerializedName;

public class L3POtexCompleteResponse extends KtBaseApiResponse {

    @SerializedName("st")
    private boolean status;

    @SerializedName("im1")
    private String imei1;

    @SerializedName("im2")
    private String imei2;

    @SerializedName("msg")
    private String message;

    /**
     * Always true, so a response with no status, imei strings or message still passes; a missing
     * st leaves isSuccess false.
     */
    @Override
    public boolean isValid(String s, boolean b) {
        return true;
    }

    public boolean isSuccess() {
        return status;
    }

    public String getImei1() {
        return imei1;
    }

    public String getImei2() {
        return imei2;
    }

    public String getMessage() {
        return message;
    }
}
