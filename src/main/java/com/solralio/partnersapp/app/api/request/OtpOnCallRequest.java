/*
 * Request tied to an earlier request id, which is sent as "id". The id is fixed at construction,
 * and validation accepts any value, including 0 and negatives.
 */
package com.solralio.partnersapp.app.api.request;

import com.google.gson.annotations.SerializedName;

public class OtpOnCallRequest extends KtBaseApiRequest {

    @SerializedName("id")
    private int requestId;


    public OtpOnCallRequest(int requestId) {
        this.requestId = requestId;
    }

    @Override
    public boolean isValid(String version) {
        return true;
    }
}
