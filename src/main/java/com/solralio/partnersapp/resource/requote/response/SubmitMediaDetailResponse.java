/*
 * Response to submitting media details, carrying a request timeout under rt that stays 0 when
 * absent. isValid accepts every response.
 */
package com.solralio.partnersapp.resource.requote.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

public class SubmitMediaDetailResponse extends KtBaseApiResponse {

    @SerializedName("rt")
    private int requestTimeOut;

    @Override
    public boolean isValid(String action, boolean isAppBackground) {
        return true;
    }

    public int getRequestTimeOut() {
        return requestTimeOut;
    }

}
