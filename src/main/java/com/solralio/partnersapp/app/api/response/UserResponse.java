package com.solralio.partnersapp.app.api.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

/**
 * Profile of the signed-in user with the dealer company and the account manager contacts.
 */
public class UserResponse extends KtBaseApiResponse {

    @SerializedName("fn")
    private String firstName;

    @SerializedName("ln")
    private String lastName;

    /**
     * May be null or blank; getFormattedMobile gives the display form.
     */
    @SerializedName("m")
    private String mobile;

    @SerializedName("e")
    private String email;

    /**
     * Not checked by isValid; may be null when the user has no image.
     */
    @SerializedName("img")
    private String image;

    @SerializedName("pias")
    private String profileImageStatus;

    /**
     * Required: isValid rejects a body without a dealer.
     */
    @SerializedName("dlr")
    private DealerResponse dealer;

    @SerializedName("amn")
    private String accountManagerName;

    @SerializedName("ame")
    private String accountManagerEmail;

    @SerializedName("amm")
    private String accountManagerMobile;

    /**
     * Not checked by isValid, so it may be null.
     */
    @SerializedName("cs")
    private String customerService;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getImage() {
        return image;
    }

    /**
     * The approval state label matched by Constants.ImageApprovalStatus.search, e.g. "Pending".
     */
    public String getProfileImageStatus() {
        return profileImageStatus;
    }

    public DealerResponse getDealer() {
        return dealer;
    }

    public String getAccountManagerName() {
        return accountManagerName;
    }

    public String getAccountManagerEmail() {
        return accountManagerEmail;
    }

    public String getAccountManagerMobile() {
        return accountManagerMobile;
    }

    public String getCustomerService() {
        return customerService;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * The mobile number for display, "NA" when the server sent none.
     */
    public String getFormattedMobile() {
        return StringUtilsKt.isBlank(mobile) ? "NA" : mobile;
    }

    /**
     * The profile screen reads the dealer without a null check, so a body without one is rejected.
     */
    @Override
    public boolean isValid(String fieldName, boolean isPublic) {
        // firstName must be non-blank as well; lastName, mobile, email, image and the account
        // manager fields may be missing.
        return dealer != null && !StringUtilsKt.isBlank(firstName);
    }
}
