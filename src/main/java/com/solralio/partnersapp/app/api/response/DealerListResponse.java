/*
 * Holds a dealer's id, name and selected flag from short JSON keys. It writes them to a Parcel
 * after the base class's fields and reads them back in that same order. isValid needs a positive
 * id and a name that isn't blank.
 */
package com.solralio.partnersapp.app.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

/**
 * One dealer a deal can be assigned to; the server flags the dealer currently chosen. Parcelable
 * because the dealer search screen hands the picked dealer back in an Intent.
 */
public class DealerListResponse extends KtBaseApiResponse {

    @SerializedName("i")
    private int id;

    @SerializedName("n")
    private String name;

    @SerializedName("iss")
    private boolean selected;

    public DealerListResponse() {
    }

    protected DealerListResponse(Parcel in) {
        super(in);
        id = in.readInt();
        name = in.readString();
        // The flag travels as one byte, which writeToParcel writes as 1 or 0. Any nonzero byte
        // reads back as selected.
        selected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by name to rebuild a dealer from a Parcel. newArray only makes an
     * empty array of the given size.
     */
    public static final Parcelable.Creator<DealerListResponse> CREATOR = new Parcelable.Creator<DealerListResponse>() {
        @Override
        public DealerListResponse createFromParcel(Parcel in) {
            return new DealerListResponse(in);
        }

        @Override
        public DealerListResponse[] newArray(int size) {
            return new DealerListResponse[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public boolean isValid(String fieldName, boolean isPublic) {
        return id > 0 && !StringUtilsKt.isBlank(name);
    }

    /**
     * Lets a list or spinner adapter show the dealer's name.
     */
    @Override
    public String toString() {
        return name;
    }
}
