/*
 * Holds a reply whose main result is a single boolean, with two separate message fields under "em"
 * and "msg". Validation accepts any reply.
 */
package com.solralio.partnersapp.app.api.kotlin.response;

import com.google.gson.annotations.SerializedName;

public class KtApiBooleanResponse extends KtBaseApiResponse {

    @SerializedName("em")
    private String message;
    /**
     * Unlike the int flag in the verification replies, "s" here is read as a JSON boolean, so the
     * server must send true or false.
     */
    @SerializedName("s")
    private boolean responseValue;
    @SerializedName("msg")
    private String msg = null;

    public String getMessage() {
        return message;
    }

    public String getMsg() {
        return msg;
    }

    public boolean getResponseValue() {
        return responseValue;
    }

    @Override
    public boolean isValid(String version, boolean isPublicServer) {
        return true;
    }
}
