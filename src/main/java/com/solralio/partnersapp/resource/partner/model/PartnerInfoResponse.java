/*
 * Holds a partner's profile as parsed by Gson from short JSON keys, and carries it between Android
 * components as a Parcelable. isValid accepts a parsed response only when its required text fields
 * are non-blank, its numeric limits and ids are non-negative, a relationship manager id is
 * present, and both addresses exist and pass their own checks. The parcel constructor and
 * writeToParcel must read and write the same fields in the same order, after the parent class's
 * fields.
 */
package com.solralio.partnersapp.resource.partner.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

public class PartnerInfoResponse extends KtBaseApiResponse {

    @SerializedName("cn")
    private String companyName;
    @SerializedName("sa")
    private int subscriptionAccess;
    @SerializedName("is_a")
    private boolean activeState;
    @SerializedName("e")
    private String email;
    @SerializedName("tin")
    private String tin;
    @SerializedName("pan")
    private String pan;
    @SerializedName("dmd")
    private int dealerMaximumDeal;
    @SerializedName("dmpd")
    private int dealerMaximumPendingDeal;
    @SerializedName("mcb")
    private double minimumCreditBalance;
    @SerializedName("pm")
    private String partnerMobile;
    @SerializedName("lm")
    private int logisticsMode;
    /**
     * Boxed so a missing value stays null, which isValid rejects and the parcel encodes with a
     * presence byte.
     */
    @SerializedName("rm")
    private Integer assignedRM;
    @SerializedName("ca")
    private Address companyAddress;
    @SerializedName("ba")
    private Address businessAddress;
    @SerializedName("pi")
    private int partnerId;
    @SerializedName("img")
    private String profileImage;
    @SerializedName("bt")
    private int businessType;

    /**
     * Fields not checked here, such as the mobile, the profile image and the active flag, may hold
     * any value. The negated comparison on the minimum credit balance also rejects NaN, because
     * NaN >= 0 is false: -1.5 and NaN both fail while 0.0 passes.
     */
    @Override
    public boolean isValid(String apiName, boolean nested) {

        if (StringUtilsKt.isBlank(companyName)
                || StringUtilsKt.isBlank(email)
                || StringUtilsKt.isBlank(tin)
                || StringUtilsKt.isBlank(pan)
                || assignedRM == null
                || subscriptionAccess < 0
                || logisticsMode < 0
                || businessType < 0
                || dealerMaximumDeal < 0
                || dealerMaximumPendingDeal < 0
                || !(minimumCreditBalance >= 0)
                || partnerId < 0) {
            return false;
        }
        // The null checks come first, so isValid is never called on a missing address.
        return companyAddress != null && businessAddress != null
                && companyAddress.isValid("", false)
                && businessAddress.isValid("", false);
    }

    /**
     * Reads in exactly the order writeToParcel writes, beginning with the parent's fields through
     * super(in); changing one side without the other misaligns every field after it.
     */
    protected PartnerInfoResponse(Parcel in) {
        super(in);
        companyName = in.readString();
        subscriptionAccess = in.readInt();
        email = in.readString();
        tin = in.readString();
        pan = in.readString();
        dealerMaximumDeal = in.readInt();
        dealerMaximumPendingDeal = in.readInt();
        minimumCreditBalance = in.readDouble();
        activeState = in.readByte() != 0;
        partnerMobile = in.readString();
        logisticsMode = in.readInt();
        // A zero marker byte means writeToParcel had no manager id, so no int follows.
        if (in.readByte() == 0) {
            assignedRM = null;
        } else {
            assignedRM = in.readInt();
        }
        companyAddress = in.readParcelable(Address.class.getClassLoader());
        businessAddress = in.readParcelable(Address.class.getClassLoader());
        partnerId = in.readInt();
        profileImage = in.readString();
        businessType = in.readInt();
    }

    /**
     * Android uses this static CREATOR to rebuild instances from a parcel; it delegates to the
     * parcel constructor.
     */
    public static final Parcelable.Creator<PartnerInfoResponse> CREATOR = new Parcelable.Creator<PartnerInfoResponse>() {
        @Override
        public PartnerInfoResponse createFromParcel(Parcel in) {
            return new PartnerInfoResponse(in);
        }

        @Override
        public PartnerInfoResponse[] newArray(int size) {
            return new PartnerInfoResponse[size];
        }
    };

    /**
     * Starts both addresses as empty Address objects, so an instance built here has non-null
     * addresses before any setter runs.
     */
    public PartnerInfoResponse() {
        businessAddress = new Address();
        companyAddress = new Address();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(companyName);
        dest.writeInt(subscriptionAccess);
        dest.writeString(email);
        dest.writeString(tin);
        dest.writeString(pan);
        dest.writeInt(dealerMaximumDeal);
        dest.writeInt(dealerMaximumPendingDeal);
        dest.writeDouble(minimumCreditBalance);
        // The boolean travels as one byte, 1 for true and 0 for false, matching the != 0 test on
        // read.
        dest.writeByte((byte) (activeState ? 1 : 0));
        dest.writeString(partnerMobile);
        dest.writeInt(logisticsMode);
        // The presence byte lets the reader know whether an int follows for the nullable manager
        // id.
        if (assignedRM == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(assignedRM);
        }
        dest.writeParcelable(companyAddress, flags);
        dest.writeParcelable(businessAddress, flags);
        dest.writeInt(partnerId);
        dest.writeString(profileImage);
        dest.writeInt(businessType);
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPartnerMobile() {
        return partnerMobile;
    }

    public void setPartnerMobile(String partnerMobile) {
        this.partnerMobile = partnerMobile;
    }

    public int getLogisticsMode() {
        return logisticsMode;
    }

    public void setLogisticsMode(int logisticsMode) {
        this.logisticsMode = logisticsMode;
    }

    /**
     * Unboxes assignedRM, so calling it while the id is null throws NullPointerException; a true
     * result from isValid guarantees a value.
     */
    public int getAssignedRM() {
        return assignedRM;
    }

    public void setAssignedRM(Integer assignedRM) {
        this.assignedRM = assignedRM;
    }

    public Address getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(Address companyAddress) {
        this.companyAddress = companyAddress;
    }

    public Address getBusinessAddress() {
        return businessAddress;
    }

    public void setBusinessAddress(Address businessAddress) {
        this.businessAddress = businessAddress;
    }

    public int getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(int partnerId) {
        this.partnerId = partnerId;
    }

    public int getSubscriptionAccess() {
        return subscriptionAccess;
    }

    public void setSubscriptionAccess(int subscriptionAccess) {
        this.subscriptionAccess = subscriptionAccess;
    }

    public String getTin() {
        return tin;
    }

    public void setTin(String tin) {
        this.tin = tin;
    }

    public String getPan() {
        return pan;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public int getDealerMaximumDeal() {
        return dealerMaximumDeal;
    }

    public void setDealerMaximumDeal(int dealerMaximumDeal) {
        this.dealerMaximumDeal = dealerMaximumDeal;
    }

    public int getDealerMaximumPendingDeal() {
        return dealerMaximumPendingDeal;
    }

    public void setDealerMaximumPendingDeal(int dealerMaximumPendingDeal) {
        this.dealerMaximumPendingDeal = dealerMaximumPendingDeal;
    }

    public Double getMinimumCreditBalance() {
        return minimumCreditBalance;
    }

    /**
     * Unboxes its argument into the primitive field, so passing null throws NullPointerException.
     */
    public void setMinimumCreditBalance(Double minimumCreditBalance) {
        this.minimumCreditBalance = minimumCreditBalance;
    }

    public boolean getActiveState() {
        return activeState;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String image) {
        this.profileImage = image;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }
}
