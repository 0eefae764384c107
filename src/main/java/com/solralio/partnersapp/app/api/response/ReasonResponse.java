/*
 * Models one selectable reason with an int id, a display label and a flag saying whether a failure
 * image is required. It can be built directly from an id and a label or parsed from JSON. It
 * travels as a Parcelable whose write and read methods share one field order, and it prints as its
 * label.
 */
package com.solralio.partnersapp.app.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

public class ReasonResponse extends KtBaseApiResponse {

    @SerializedName("i")
    private int id;

    @SerializedName("l")
    private String label;

    @SerializedName("ifir")
    private boolean failImageRequired;

    /**
     * failImageRequired is left false; it has no setter, so only JSON or a Parcel can set it.
     */
    public ReasonResponse(int id, String label) {
        this.id = id;
        this.label = label;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.label);
        dest.writeByte(this.failImageRequired ? (byte) 1 : (byte) 0);
    }

    protected ReasonResponse(Parcel in) {
        this.id = in.readInt();
        this.label = in.readString();
        this.failImageRequired = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ReasonResponse> CREATOR = new Parcelable.Creator<ReasonResponse>() {
        @Override
        public ReasonResponse createFromParcel(Parcel source) {
            return new ReasonResponse(source);
        }

        @Override
        public ReasonResponse[] newArray(int size) {
            return new ReasonResponse[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isFailImageRequired() {
        return failImageRequired;
    }

    @Override
    public String toString() {
        // Returns only the label, so a null label makes toString return null.
        return getLabel();
    }

    @Override
    public boolean isValid(String request, boolean remapped) {
        // Both parts are required: an id of 0 or below fails, and so does an empty label even when
        // the id is 3.
        return id > 0 && !StringUtilsKt.isNullOrEmpty(this.label) ;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
