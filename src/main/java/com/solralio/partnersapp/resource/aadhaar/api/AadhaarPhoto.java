/*
 * Carries the document_image and match_status strings of a JSON response, filled by Gson or the
 * setters, and moves them through an Android Parcel. isValid returns true whatever its arguments,
 * so this type never fails that check.
 */
package com.solralio.partnersapp.resource.aadhaar.api;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

public class AadhaarPhoto extends KtBaseApiResponse {
    @SerializedName("document_image")
    @Expose
    private String documentImage;
    @SerializedName("match_status")
    @Expose
    private String matchStatus;

    /**
     * Leaves both fields null until Gson or the setters fill them.
     */
    public AadhaarPhoto() {

    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.documentImage);
        parcel.writeString(this.matchStatus);
    }

    /**
     * Reads documentImage then matchStatus, the same order writeToParcel writes them; swapping
     * either side would put each value into the other field.
     */
    protected AadhaarPhoto(Parcel in) {
        this.documentImage = in.readString();
        this.matchStatus = in.readString();
    }

    public static final Creator<AadhaarPhoto> CREATOR = new Creator<AadhaarPhoto>() {
        @Override
        public AadhaarPhoto createFromParcel(Parcel in) {
            return new AadhaarPhoto(in);
        }

        @Override
        public AadhaarPhoto[] newArray(int size) {
            return new AadhaarPhoto[size];
        }
    };

    public String getDocumentImage() {
        return documentImage;
    }

    public String getMatchStatus() {
        return matchStatus;
    }

    @Override
    public boolean isValid(String apiTag, boolean vbody) {
        return true;
    }

    public void setDocumentImage(String documentImage) {
        this.documentImage = documentImage;
    }

    public void setMatchStatus(String matchStatus) {
        this.matchStatus = matchStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }


}
