/*
 * Holds the name, gender, date of birth and address that Gson reads from JSON under the
 * SerializedName keys, and carries them between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor must keep the same field order, and CREATOR rebuilds instances
 * through that constructor. isValid accepts every field.
 */
package com.solralio.partnersapp.resource.aadhaar.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

/**
 * The identity details held by the Aadhaar record: name, gender, date of birth and address.
 */
public class AadhharOriginalKycInfo extends KtBaseApiResponse {

    /**
     * Expose marks the field for a Gson instance built to include only annotated fields;
     * SerializedName supplies the JSON key.
     */
    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("gender")
    @Expose
    private String gender;

    /**
     * Kept as the raw string from the response; no date parsing happens in this class.
     */
    @SerializedName("dob")
    @Expose
    private String dob;

    @SerializedName("address")
    @Expose
    private String address;

    /**
     * Gson and callers can create an empty instance and fill it through the setters.
     */
    public AadhharOriginalKycInfo() {
    }

    /**
     * Reads in exactly the order that writeToParcel writes. Swapping two reads would, for example,
     * put the gender into dob. Only these four fields are restored here.
     */
    protected AadhharOriginalKycInfo(Parcel in) {
        name = in.readString();
        gender = in.readString();
        dob = in.readString();
        address = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order name, gender, dob, address must match the constructor's reads.
        dest.writeString(name);
        dest.writeString(gender);
        dest.writeString(dob);
        dest.writeString(address);
    }

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are written to the parcel.
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild instances and arrays of this type from a Parcel.
     */
    public static final Parcelable.Creator<AadhharOriginalKycInfo> CREATOR = new Parcelable.Creator<AadhharOriginalKycInfo>() {
        @Override
        public AadhharOriginalKycInfo createFromParcel(Parcel in) {
            return new AadhharOriginalKycInfo(in);
        }

        @Override
        public AadhharOriginalKycInfo[] newArray(int size) {
            return new AadhharOriginalKycInfo[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public boolean isValid(String fieldName, boolean isPublic) {
        return true;
    }
}
