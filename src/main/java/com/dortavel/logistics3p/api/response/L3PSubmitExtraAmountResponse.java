/*
 * Result of submitting an extra amount: a request id, a message and a deal id, parsed by Gson. It
 * implements Serializable rather than Parcelable, unlike the other response types here.
 */
package com.dortavel.logistics3p.api.response;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import in.solralio.api.kotlin.response.APIResponse;

import java.io.Serializable;

public class L3PSubmitExtraAmountResponse extends APIResponse implements Serializable {

    @SerializedName("r_id")
    private String r_id;

    @SerializedName("message")
    private String message;

    @SerializedName("dealId")
    private int dealId;

    public int getDealId() {
        return dealId;
    }

    /**
     * Valid only when both r_id and message are non-empty. dealId is not checked, so a missing
     * value stays 0.
     */
    @Override
    public boolean isValid(String logTag, boolean isVersionBiggerThanActual) {
        return !(TextUtils.isEmpty(r_id) || TextUtils.isEmpty(message));
    }

    public String getR_id() {
        return r_id;
    }

    public String getMessage() {
        return message;
    }
}
