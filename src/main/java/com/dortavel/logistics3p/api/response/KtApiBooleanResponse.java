/*
 * Response carrying a boolean under key s plus two optional message strings; isValid accepts every
 * response, so none of these values is checked here.
 */
package com.dortavel.logistics3p.api.response;

import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

import com.google.gson.annotations.SerializedName;

public class KtApiBooleanResponse extends KtBaseApiResponse {

    @SerializedName("s")
    private boolean responseValue;

    @SerializedName("em")
    private String message;

    @SerializedName("msg")
    private String msg = null;

    @Override
    public boolean isValid(String debugTag, boolean log) {
        return true;
    }

    public String getMessage() {
        return message;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * False when s is absent, since a primitive boolean defaults to false.
     */
    public boolean getResponseValue() {
        return responseValue;
    }


}
