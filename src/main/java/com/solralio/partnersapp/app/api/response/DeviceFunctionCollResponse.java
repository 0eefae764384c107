package com.solralio.partnersapp.app.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseCollectionResponse;

/**
 * The device functions of one category in a quote, e.g. "Screen" with its checked levels.
 * The app's copy of com.dortavel.logistics3p.api.response.DeviceFunctionCollResponse.
 */
public class DeviceFunctionCollResponse<T extends KtBaseApiResponse> extends KtBaseCollectionResponse<T> {

    /**
     * The category name the items are grouped under, read from "dfc".
     */
    @SerializedName("dfc")
    private String category;

    public DeviceFunctionCollResponse() {
    }

    /**
     * Only the category travels through a parcel: the base class keeps its items without a
     * setter, so a parcelled copy comes back with no items.
     */
    protected DeviceFunctionCollResponse(Parcel in) {
        this.category = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the category and nothing of the base class, to match the Parcel constructor.
        // The two must stay paired.
        dest.writeString(this.category);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * The Creator is a raw type because a static field cannot name the type parameter T. Its
     * copies come back untyped.
     */
    @SuppressWarnings("rawtypes")
    public static final Parcelable.Creator<DeviceFunctionCollResponse> CREATOR = new Parcelable.Creator<DeviceFunctionCollResponse>() {
        @Override
        public DeviceFunctionCollResponse createFromParcel(Parcel source) {
            return new DeviceFunctionCollResponse(source);
        }

        @Override
        public DeviceFunctionCollResponse[] newArray(int size) {
            return new DeviceFunctionCollResponse[size];
        }
    };
}
