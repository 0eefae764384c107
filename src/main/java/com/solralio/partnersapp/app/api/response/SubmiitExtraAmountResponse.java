/*
 * Holds the reply to an extra-amount submission, a deal id, a message and an r_id, as an
 * APIResponse that is also Serializable.
 */
package com.solralio.partnersapp.app.api.response;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import in.solralio.api.kotlin.response.APIResponse;

import java.io.Serializable;

public class SubmiitExtraAmountResponse extends APIResponse implements Serializable {

    @SerializedName("dealId")
    private int dealId;

    @SerializedName("message")
    private String message;

    @SerializedName("r_id")
    private String r_id;

    public int getDealId() {
        return dealId;
    }

    public String getMessage() {
        return message;
    }

    public String getR_id() {
        return r_id;
    }

    @Override
    public boolean isValid(String requestTag, boolean ignoreSignature) {
        // TextUtils.isEmpty treats null and an empty string alike, so both r_id and message must
        // hold text; dealId is not checked, so 0 passes.
        return (!TextUtils.isEmpty(r_id)) && (!TextUtils.isEmpty(message));
    }
}
