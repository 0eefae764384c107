/*
 * Pairs an action type string with a string-to-string map of action data, read from JSON keys at
 * and ad, and can be passed between Android components as a Parcelable. writeToParcel writes the
 * type and then the map through the inherited writeMap. The Parcel constructor reads them back in
 * the same order, into a fresh HashMap, through readMap. Parcel reads are positional, so both
 * sides must change together when a field is added. isValid accepts every instance.
 */
package com.solralio.partnersapp.app.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

import java.util.HashMap;
import java.util.Map;

public class ActionResponse extends KtBaseApiResponse {
    @SerializedName("at")
    private String actionType;

    @SerializedName("ad")
    private Map<String,String> actionData;

    public ActionResponse(String actionType, Map<String, String> actionData) {
        this.actionType = actionType;
        this.actionData = actionData;
    }

    public Map<String, String> getActionData() {
        return actionData;
    }

    public String getActionType() {
        return actionType;
    }

    @Override
    public boolean isValid(String fieldName, boolean isPublic) {
        return true;
    }

    public void setActionData(Map<String, String> actionData) {
        this.actionData = actionData;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.actionType);
        writeMap(dest, this.actionData);
    }

    /**
     * actionData is created empty before readMap so the read has a map to fill.
     */
    protected ActionResponse(Parcel in) {
        this.actionType = in.readString();
        this.actionData = new HashMap<>();
        readMap(in, this.actionData);
    }

    /**
     * Android looks up this static CREATOR by name to rebuild instances; it delegates to the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<ActionResponse> CREATOR = new Parcelable.Creator<ActionResponse>() {
        @Override
        public ActionResponse createFromParcel(Parcel source) {
            return new ActionResponse(source);
        }

        @Override
        public ActionResponse[] newArray(int size) {
            return new ActionResponse[size];
        }
    };
}
