/*
 * Carries a document image and its match status from a Gson response and across Android parcels.
 * It can also be built in code through the empty constructor and setters. Both strings are written
 * and read in the same order, documentImage first.
 */
package com.dortavel.logistics3p.api.response;

import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class L3PPhoto extends KtBaseApiResponse implements Parcelable {

    @Expose
    @SerializedName("document_image")
    private String documentImage;

    @Expose
    @SerializedName("match_status")
    private String matchStatus;

    public L3PPhoto() {

    }

    protected L3PPhoto(Parcel in) {
        documentImage = in.readString();
        matchStatus = in.readString();
    }

    public static final Creator<L3PPhoto> CREATOR = new Creator<L3PPhoto>() {
        @Override
        public L3PPhoto createFromParcel(Parcel in) {
            return new L3PPhoto(in);
        }

        @Override
        public L3PPhoto[] newArray(int size) {
            return new L3PPhoto[size];
        }
    };

    /**
     * Always valid, so neither field is required and null strings pass.
     */
    @Override
    public boolean isValid(String logTag, boolean isVersionBiggerThanActual) {
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public void setDocumentImage(String documentImage) {
        this.documentImage = documentImage;
    }

    public void setMatchStatus(String matchStatus) {
        this.matchStatus = matchStatus;
    }

    public String getDocumentImage() {
        return documentImage;
    }

    public String getMatchStatus() {
        return matchStatus;
    }

    /**
     * Order must match the parcel constructor: documentImage, then matchStatus.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(documentImage);
        dest.writeString(matchStatus);
    }
}
