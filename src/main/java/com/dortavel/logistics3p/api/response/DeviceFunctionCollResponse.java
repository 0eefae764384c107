/*
 * Collection response that adds one category string to the inherited collection and can travel in
 * a Parcel. The parcel carries only that category: writeToParcel writes it and the protected
 * constructor, reached through CREATOR, reads it back.
 */
package com.dortavel.logistics3p.api.response;

import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DeviceFunctionCollResponse<T extends KtBaseApiResponse> extends KtBaseCollectionResponse<T> implements Parcelable {

    @SerializedName("dfc") private String category;

    /**
     * Reads fields in the order writeToParcel writes them, so only category is restored here.
     */
    protected DeviceFunctionCollResponse(Parcel in) {
        this.category = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.category);
    }

    /**
     * Accepts every response, so validation never rejects this type.
     */
    @Override
    public boolean isValid(String debugTag, boolean isPublic) {
        return true;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public static final Creator<DeviceFunctionCollResponse> CREATOR = new Creator<DeviceFunctionCollResponse>() {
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
