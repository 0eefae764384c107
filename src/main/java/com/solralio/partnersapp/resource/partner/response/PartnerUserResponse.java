/*
 * A partner's login user as Gson reads it from short JSON keys, which can also travel in a Parcel,
 * for example in fragment arguments. The Parcel constructor and writeToParcel handle the fields in
 * the same order after the superclass part. Only partnerId has a setter, so the other values stay
 * as parsed or unparceled. isValid accepts only a positive userId with a non-blank first name and
 * mobile.
 */
package com.solralio.partnersapp.resource.partner.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

/**
 * The login user of a partner. The detail screen passes it to the user form in its arguments.
 */
public class PartnerUserResponse extends KtBaseApiResponse {

    @SerializedName("ui")
    private int userId;

    @SerializedName("fn")
    private String firstName;

    @SerializedName("ln")
    private String lastName;

    @SerializedName("m")
    private String mobile;

    @SerializedName("p")
    private String password;

    /**
     * The only field with a setter, so a caller can tie the user to a partner after parsing.
     */
    @SerializedName("pi")
    private int partnerId;

    public PartnerUserResponse() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: super state, userId, firstName, lastName,
     * mobile, password, partnerId.
     */
    protected PartnerUserResponse(Parcel in) {
        super(in);
        userId = in.readInt();
        firstName = in.readString();
        lastName = in.readString();
        mobile = in.readString();
        password = in.readString();
        partnerId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass state goes first to match super(in) in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeInt(userId);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(mobile);
        dest.writeString(password);
        dest.writeInt(partnerId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by the platform to rebuild this user from a Parcel, for example from fragment
     * arguments.
     */
    public static final Parcelable.Creator<PartnerUserResponse> CREATOR = new Parcelable.Creator<PartnerUserResponse>() {
        @Override
        public PartnerUserResponse createFromParcel(Parcel in) {
            return new PartnerUserResponse(in);
        }

        @Override
        public PartnerUserResponse[] newArray(int size) {
            return new PartnerUserResponse[size];
        }
    };

    public int getUserId() {
        return userId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPassword() {
        return password;
    }

    public int getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(int partnerId) {
        this.partnerId = partnerId;
    }

    @Override
    public boolean isValid(String fieldName, boolean isPublic) {
        // lastName, password and partnerId are not checked. For example, userId 0 fails even when
        // the name and mobile are filled.
        return userId > 0 && !StringUtilsKt.isBlank(firstName) && !StringUtilsKt.isBlank(mobile);
    }
}
