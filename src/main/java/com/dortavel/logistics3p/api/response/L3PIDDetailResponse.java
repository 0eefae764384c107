/*
 * Holds ID detail data: a photo, original KYC info, verified-agent info, an r_id and a nullable
 * success flag. Fields are read from JSON under their annotated keys and marked @Expose, and the
 * object travels in a Parcel, where writeToParcel and the protected constructor must use the same
 * order: rId, the success byte, photo, KYC info, then the verified agent.
 */
package com.dortavel.logistics3p.api.response;

import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;
import com.solralio.partnersapp.resource.aadhaar.api.AadhharOriginalKycInfo;
import com.solralio.partnersapp.resource.aadhaar.api.AaddharVerifiedAgent;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class L3PIDDetailResponse extends KtBaseApiResponse implements Parcelable {

    @Expose
    @SerializedName("photo")
    private L3PPhoto photo;

    @Expose
    @SerializedName("original_kyc_info")
    private AadhharOriginalKycInfo originalKycInfo;

    @Expose
    @SerializedName("verified_agent")
    private AaddharVerifiedAgent verifiedAgent;

    @Expose
    @SerializedName("r_id")
    private String rId;

    /**
     * Boxed so it can be null as well as true or false; the Parcel code keeps all three states.
     */
    @Expose
    @SerializedName("s")
    private Boolean s;

    protected L3PIDDetailResponse(Parcel in) {
        rId = in.readString();
        // Decodes the success byte: 0 gives null, 1 gives true, and any other value, such as the 2
        // written for false, gives false.
        byte tmpS = in.readByte();
        s = tmpS == 0 ? null : tmpS == 1;
        photo = in.readParcelable(L3PPhoto.class.getClassLoader());
        originalKycInfo = in.readParcelable(AadhharOriginalKycInfo.class.getClassLoader());
        verifiedAgent = in.readParcelable(AaddharVerifiedAgent.class.getClassLoader());
    }

    public static final Creator<L3PIDDetailResponse> CREATOR = new Creator<L3PIDDetailResponse>() {
        @Override
        public L3PIDDetailResponse createFromParcel(Parcel in) {
            return new L3PIDDetailResponse(in);
        }

        @Override
        public L3PIDDetailResponse[] newArray(int size) {
            return new L3PIDDetailResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rId);
        // Encodes the three-state flag as 0 for null, 1 for true and 2 for false, matching the
        // decoding in the constructor.
        dest.writeByte((byte) (s == null ? 0 : s ? 1 : 2));
        dest.writeParcelable(photo, flags);
        dest.writeParcelable(originalKycInfo, flags);
        dest.writeParcelable(verifiedAgent, flags);
    }

    /**
     * Always true; none of the fields is checked, including a null success flag.
     */
    @Override
    public boolean isValid(String debugTag, boolean quiet_mode) {
        return true;
    }

    public L3PPhoto getPhoto() {
        return photo;
    }

    public AadhharOriginalKycInfo getOriginalKycInfo() {
        return originalKycInfo;
    }

    public AaddharVerifiedAgent getVerifiedAgent() {
        return verifiedAgent;
    }

    public String getRId() {
        return rId;
    }

    /**
     * May return null, so unboxing it straight into a boolean would throw.
     */
    public Boolean isSuccess() {
        return s;
    }

    public void setPhoto(L3PPhoto photo) {
        this.photo = photo;
    }

    public void setOriginalKycInfo(AadhharOriginalKycInfo originalKycInfo) {
        this.originalKycInfo = originalKycInfo;
    }

    public void setVerifiedAgent(AaddharVerifiedAgent verifiedAgent) {
        this.verifiedAgent = verifiedAgent;
    }

    public void setRId(String rId) {
        this.rId = rId;
    }

    public void setS(Boolean s) {
        this.s = s;
    }
}
