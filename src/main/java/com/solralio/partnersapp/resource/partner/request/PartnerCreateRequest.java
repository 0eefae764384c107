/*
 * Collects a partner's company, tax, address, dealer-limit and account settings for creating or
 * updating a partner, serialized under short keys. The same class serves both cases: isValid tells
 * them apart by the request code it is given and requires a partner id only for an update. Both
 * addresses start as empty Address objects and are validated through Address.isValid along with
 * the other fields.
 */
package com.solralio.partnersapp.resource.partner.request;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;
import com.solralio.partnersapp.resource.partner.model.Address;

public class PartnerCreateRequest extends KtBaseApiRequest {


    /**
     * Static and transient, so these codes are never part of the request body; they are the values
     * isValid compares its request code against, ignoring case.
     */
    public static transient String REQUEST_CREATE = "create";
    public static transient String REQUEST_UPDATE = "update";

    @SerializedName("cn")
    private String companyName;

    @SerializedName("e")
    private String email;

    /**
     * Starts as an empty Address, so the null checks in isValid pass unless a setter replaces it
     * with null.
     */
    @SerializedName("ba")
    private Address businessAddress = new Address();

    @SerializedName("ca")
    private Address companyAddress = new Address();

    @SerializedName("tin")
    private String tin;

    @SerializedName("pan")
    private String pan;

    @SerializedName("sa")
    private int subscriptionAccess;

    @SerializedName("lm")
    private int logisticsMode;

    @SerializedName("bt")
    private Integer businessType;

    @SerializedName("dmd")
    private int dealerMaximumDeal;

    @SerializedName("dmpd")
    private int dealerMaximumPendingDeal;

    /**
     * Boxed, so it can hold null; isValid unboxes it for its comparison.
     */
    @SerializedName("mcb")
    private Double minimumCreditBalance;

    @SerializedName("is_a")
    private int activeState;

    @SerializedName("img")
    private String profileImage;


    @SerializedName("pi")
    private Integer partnerId;

    @SerializedName("pm")
    private String partnerMobile;

    @SerializedName("rm")
    private Integer assignedRM;


    @Override
    public boolean isValid(String requestCode) {

        // Runs before the field checks. E.g. requestCode "Update" with partnerId null or 0 returns
        // false at once, while "create" with the same id goes on to the field checks.
        if (REQUEST_UPDATE.equalsIgnoreCase(requestCode) && (partnerId == null || partnerId <= 0)) {
            return false;
        }

        // The checks short-circuit left to right, so each address is null-checked before its
        // isValid call. businessType and minimumCreditBalance are unboxed here and must be set
        // before validating: a null there throws instead of returning false. partnerMobile,
        // profileImage and assignedRM are not checked.
        return !StringUtilsKt.isNullOrEmpty(companyName) &&
                !StringUtilsKt.isNullOrEmpty(email) &&
                !StringUtilsKt.isNullOrEmpty(tin) &&
                !StringUtilsKt.isNullOrEmpty(pan) &&
                subscriptionAccess >= 0 &&
                logisticsMode >= 0 &&
                businessType >= 0 &&
                dealerMaximumDeal >= 0 &&
                dealerMaximumPendingDeal >= 0 &&
                minimumCreditBalance >= 0 &&
                activeState >= 0 &&
                companyAddress != null &&
                businessAddress != null &&
                companyAddress.isValid("", false) &&
                businessAddress.isValid("", false);
    }

    public int getActiveState() {
        return activeState;
    }

    /**
     * Unboxes assignedRM, which setAssignedRM allows to be null, so it must be set before this is
     * read.
     */
    public int getAssignedRM() {
        return assignedRM;
    }

    public Address getBusinessAddress() {
        return businessAddress;
    }

    /**
     * Unboxes businessType, so setBusinessType must have run first.
     */
    public int getBusinessType() {
        return businessType;
    }

    public Address getCompanyAddress() {
        return companyAddress;
    }

    public String getCompanyName() {
        return companyName;
    }

    public int getDealerMaximumDeal() {
        return dealerMaximumDeal;
    }

    public int getDealerMaximumPendingDeal() {
        return dealerMaximumPendingDeal;
    }

    public String getEmail() {
        return email;
    }

    public int getLogisticsMode() {
        return logisticsMode;
    }

    public Double getMinimumCreditBalance() {
        return minimumCreditBalance;
    }

    public String getPan() {
        return pan;
    }

    public Integer getPartnerId() {
        return partnerId;
    }

    public String getPartnerMobile() {
        return partnerMobile;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public int getSubscriptionAccess() {
        return subscriptionAccess;
    }

    public String getTin() {
        return tin;
    }

    public void setActiveState(int activeState) {
        this.activeState = activeState;
    }

    public void setAssignedRM(Integer assignedRM) {
        this.assignedRM = assignedRM;
    }

    public void setBusinessAddress(Address businessAddress) {
        this.businessAddress = businessAddress;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public void setCompanyAddress(Address companyAddress) {
        this.companyAddress = companyAddress;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setDealerMaximumDeal(int dealerMaximumDeal) {
        this.dealerMaximumDeal = dealerMaximumDeal;
    }

    public void setDealerMaximumPendingDeal(int dealerMaximumPendingDeal) {
        this.dealerMaximumPendingDeal = dealerMaximumPendingDeal;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLogisticsMode(int logisticsMode) {
        this.logisticsMode = logisticsMode;
    }

    public void setMinimumCreditBalance(Double minimumCreditBalance) {
        this.minimumCreditBalance = minimumCreditBalance;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public void setPartnerId(Integer partnerId) {
        this.partnerId = partnerId;
    }

    public void setPartnerMobile(String partnerMobile) {
        this.partnerMobile = partnerMobile;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public void setSubscriptionAccess(int subscriptionAccess) {
        this.subscriptionAccess = subscriptionAccess;
    }

    public void setTin(String tin) {
        this.tin = tin;
    }
}
