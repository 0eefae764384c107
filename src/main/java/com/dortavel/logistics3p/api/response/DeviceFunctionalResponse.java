/*
 * Parcelable response holding two strings read from the JSON keys in its annotations.
 * writeToParcel writes level and then levelVariation, and the protected constructor, reached
 * through CREATOR, reads them back in that order, so any new field must take the same position in
 * both.
 */
package com.dortavel.logistics3p.api.response;

import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DeviceFunctionalResponse extends KtBaseApiResponse implements Parcelable {

    @SerializedName("ll")
    private String level;

    @SerializedName("fv")
    private String levelVariation;

    protected DeviceFunctionalResponse(Parcel in) {
        this.level = in.readString();
        this.levelVariation = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Always true, so a response with both strings missing still passes validation.
     */
    @Override
    public boolean isValid(String debugTag, boolean log) {
        return true;
    }

    public String getLevel() {
        return level;
    }

    public String getLevelVariation() {
        return levelVariation;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLevelVariation(String levelVariation) {
        this.levelVariation = levelVariation;
    }

    /**
     * Order must match the Parcel constructor: level first, then levelVariation.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.level);
        dest.writeString(this.levelVariation);
    }

    public static final Creator<DeviceFunctionalResponse> CREATOR = new Creator<DeviceFunctionalResponse>() {
        @Override
        public DeviceFunctionalResponse createFromParcel(Parcel source) {
            return new DeviceFunctionalResponse(source);
        }

        @Override
        public DeviceFunctionalResponse[] newArray(int size) {
            return new DeviceFunctionalResponse[size];
        }
    };
}
