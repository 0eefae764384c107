/*
 * Carries one status string from a JSON response, read by Gson from the "status" key, and moves it
 * through an Android Parcel. isValid returns true whatever its arguments, so this type never fails
 * that check.
 */
package com.solralio.partnersapp.resource.aadhaar.api;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

public class AaddharVerifiedAgent extends KtBaseApiResponse {

    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Reads the single string that writeToParcel writes; any field added later must be written
     * there and read here in the same order.
     */
    protected AaddharVerifiedAgent(Parcel in) {
        this.status = in.readString();
    }

    public static final Creator<AaddharVerifiedAgent> CREATOR = new Creator<AaddharVerifiedAgent>() {
        @Override
        public AaddharVerifiedAgent createFromParcel(Parcel in) {
            return new AaddharVerifiedAgent(in);
        }

        @Override
        public AaddharVerifiedAgent[] newArray(int size) {
            return new AaddharVerifiedAgent[size];
        }
    };

    public String getStatus() {
        return status;
    }

    @Override
    public boolean isValid(String apiTag, boolean vbody) {
        return true;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.status);
    }


}
