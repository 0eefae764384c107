/*
 * Holds one postal address that Gson fills from short JSON keys and that Android can carry in a
 * Parcel. The Parcel constructor reads the superclass part first and then each field in the same
 * order writeToParcel writes them, so the two methods must change together. The platform uses
 * CREATOR to rebuild instances from a Parcel. isValid accepts the address only when all six text
 * parts are non-blank and does not look at the id.
 */
package com.solralio.partnersapp.resource.partner.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

/**
 * A partner's company or business address, as sent and received with the partner form. Same keys
 * as com.solralio.partnersapp.app.entity.Address; Parcelable because PartnerInfoResponse parcels
 * both of its addresses.
 */
public class Address extends KtBaseApiResponse {

    /**
     * Read from "cai"; as an int it stays 0 when the key is absent, and isValid does not check it.
     */
    @SerializedName("cai")
    private int id;

    @SerializedName("l1")
    private String line1;

    @SerializedName("l2")
    private String line2;

    @SerializedName("pc")
    private String pincode;

    @SerializedName("c")
    private String city;

    @SerializedName("s")
    private String state;

    @SerializedName("cn")
    private String country;

    public Address() {
    }

    /**
     * The read order mirrors writeToParcel: super state, id, line1, line2, pincode, city, state,
     * country. Swapping any two reads would shift every value after them.
     */
    protected Address(Parcel in) {
        super(in);
        id = in.readInt();
        line1 = in.readString();
        line2 = in.readString();
        pincode = in.readString();
        city = in.readString();
        state = in.readString();
        country = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes first so that super(in) in the Parcel constructor reads back its
        // own part before these fields.
        super.writeToParcel(dest, flags);
        dest.writeInt(id);
        dest.writeString(line1);
        dest.writeString(line2);
        dest.writeString(pincode);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(country);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable classes need this static field to rebuild from a Parcel; newArray supports typed
     * arrays of addresses.
     */
    public static final Parcelable.Creator<Address> CREATOR = new Parcelable.Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLine1() {
        return line1;
    }

    public void setLine1(String line1) {
        this.line1 = line1;
    }

    public String getLine2() {
        return line2;
    }

    public void setLine2(String line2) {
        this.line2 = line2;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Every part the partner form asks for must be filled.
     */
    @Override
    public boolean isValid(String fieldName, boolean isPublic) {
        // The result depends only on the six strings, not on the arguments or the id. For example,
        // an address with every part filled except an empty line2 is rejected.
        return !StringUtilsKt.isBlank(line1) && !StringUtilsKt.isBlank(line2)
                && !StringUtilsKt.isBlank(city) && !StringUtilsKt.isBlank(state)
                && !StringUtilsKt.isBlank(country) && !StringUtilsKt.isBlank(pincode);
    }
}
