/*
 * Response with a level string (ll) and a level variation (fv) that can be parceled between
 * Android components. writeToParcel writes the base class state first, then level, then
 * levelVariation. The Parcel constructor reads them in that order after super(in). Parcel reads
 * are positional, so a new field needs the same slot on both sides.
 */
package com.solralio.partnersapp.app.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

public class DeviceFunctionalResponse extends KtBaseApiResponse {

    @SerializedName("ll")
    private String level;

    @SerializedName("fv")
    private String levelVariation;

    /**
     * The only constructor takes a Parcel and must mirror writeToParcel's order exactly.
     */
    protected DeviceFunctionalResponse(Parcel in) {
        super(in);
        this.level = in.readString();
        this.levelVariation = in.readString();
    }

    public String getLevel() {
        return level;
    }

    public String getLevelVariation() {
        return levelVariation;
    }

    /**
     * Only level must pass StringUtilsKt.isNullOrEmpty as non-empty; levelVariation may be null.
     */
    @Override
    public boolean isValid(String fieldName, boolean isPublic) {
        return !StringUtilsKt.isNullOrEmpty(level);
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLevelVariation(String levelVariation) {
        this.levelVariation = levelVariation;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.level);
        dest.writeString(this.levelVariation);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static CREATOR by name to rebuild the object from a Parcel.
     */
    public static final Parcelable.Creator<DeviceFunctionalResponse> CREATOR = new Parcelable.Creator<DeviceFunctionalResponse>() {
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
