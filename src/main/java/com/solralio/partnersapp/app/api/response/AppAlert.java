/*
 * Alert content from the API: title, message, negative and positive button labels, a cancelable
 * flag and an optional nested ActionResponse under _a. It extends APIResponse and implements
 * Serializable.
 */
package com.solralio.partnersapp.app.api.response;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import in.solralio.api.kotlin.response.APIResponse;

import java.io.Serializable;

public class AppAlert extends APIResponse implements Serializable{

    @SerializedName("_m")
    private String message;

    @SerializedName("_t")
    private String title;

    @SerializedName("_c")
    private int cancelable;

    @SerializedName("nbt")
    private String negativeButtonText;

    @SerializedName("pbt")
    private String positiveButtonText;

    @SerializedName("_a")
    private ActionResponse actionResponse;

    public ActionResponse getActionResponse() {
        return actionResponse;
    }

    public String getMessage() {
        return message;
    }

    public String getNegativeButtonText() {
        return negativeButtonText;
    }

    public String getPositiveButtonText() {
        return positiveButtonText;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The flag arrives as an int; only 1 counts as cancelable, so a missing key, which leaves 0,
     * gives a non-cancelable alert.
     */
    public boolean isCancelable() {
        return cancelable==1;
    }

    /**
     * Needs a non-empty title and message; button labels and the action may be absent.
     */
    @Override
    public boolean isValid(String fieldName, boolean isPublic) {
        return !TextUtils.isEmpty(title) && !TextUtils.isEmpty(message);
    }
}
