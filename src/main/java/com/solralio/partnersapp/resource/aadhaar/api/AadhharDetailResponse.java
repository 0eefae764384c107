/*
 * Groups a response's r_id string with three nested objects, photo, original KYC info and verified
 * agent, each mapped by Gson from its JSON key, and carries the whole tree through an Android
 * Parcel. writeToParcel writes rId first and then the three nested objects, and the parcel
 * constructor reads them back in that same order, so the two sequences must change together.
 * isValid returns true whatever its arguments.
 */
package com.solralio.partnersapp.resource.aadhaar.api;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

public class AadhharDetailResponse extends KtBaseApiResponse {

    @SerializedName("r_id")
    @Expose
    private String rId;

    @SerializedName("photo")
    @Expose
    private AadhaarPhoto photo;

    @SerializedName("original_kyc_info")
    @Expose
    private AadhharOriginalKycInfo originalKycInfo;

    @SerializedName("verified_agent")
    @Expose
    private AaddharVerifiedAgent verifiedAgent;

    protected AadhharDetailResponse(Parcel in) {
        this.rId = in.readString();
        // Each nested object is read with its own class's loader; a nested value written as null
        // comes back as null, so callers of the getters must allow for that.
        this.photo = in.readParcelable(AadhaarPhoto.class.getClassLoader());
        this.originalKycInfo = in.readParcelable(AadhharOriginalKycInfo.class.getClassLoader());
        this.verifiedAgent = in.readParcelable(AaddharVerifiedAgent.class.getClassLoader());
    }

    public static final Creator<AadhharDetailResponse> CREATOR = new Creator<AadhharDetailResponse>() {
        @Override
        public AadhharDetailResponse createFromParcel(Parcel in) {
            return new AadhharDetailResponse(in);
        }

        @Override
        public AadhharDetailResponse[] newArray(int size) {
            return new AadhharDetailResponse[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.rId);
        parcel.writeParcelable(this.photo, flags);
        parcel.writeParcelable(this.originalKycInfo, flags);
        parcel.writeParcelable(this.verifiedAgent, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public AadhharOriginalKycInfo getOriginalKycInfo() {
        return originalKycInfo;
    }

    public AadhaarPhoto getPhoto() {
        return photo;
    }

    public String getRId() {
        return rId;
    }

    public AaddharVerifiedAgent getVerifiedAgent() {
        return verifiedAgent;
    }

    @Override
    public boolean isValid(String apiTag, boolean vbody) {
        return true;
    }

    /**
     * Only rId has a setter; the nested objects are set through Gson or the Parcel.
     */
    public void setRId(String rId) {
        this.rId = rId;
    }
}
