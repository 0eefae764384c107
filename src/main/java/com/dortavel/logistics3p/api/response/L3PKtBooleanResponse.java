/*
 * Response whose only value is a boolean under key st; isValid accepts every response, and a
 * missing key reads as false.
 */
package com.dortavel.logistics3p.api.response;

import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

import com.google.gson.annotations.SerializedName;

public class L3PKtBooleanResponse extends KtBaseApiResponse {

    @SerializedName("st")
    private boolean status;

    @Override
    public boolean isValid(String s, boolean b) {
        return true;
    }

    public boolean isSuccess() {
        return status;
    }

}
