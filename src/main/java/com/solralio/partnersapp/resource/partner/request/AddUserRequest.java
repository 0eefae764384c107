/*
 * Holds the fields needed to add a user under a partner, copied from an UpdateUserRequest, and
 * checks them before the request is sent.
 */
package com.solralio.partnersapp.resource.partner.request;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

public class AddUserRequest extends KtBaseApiRequest {

    @SerializedName("fn")
    private String firstName;
    @SerializedName("ln")
    private String lastName;
    @SerializedName("m")
    private String mobile;
    @SerializedName("p")
    private String password;
    @SerializedName("pi")
    private Integer partnerId;

    /**
     * Copies the five values one by one, so this request holds its own references from then on and
     * later setters on either object do not affect the other.
     */
    public AddUserRequest(UpdateUserRequest request) {
        this.firstName = request.getFirstName();
        this.lastName = request.getLastName();
        this.mobile = request.getMobile();
        this.password = request.getPassword();
        this.partnerId = request.getPartnerId();
    }

    /**
     * All four strings must be non-empty and partnerId present and positive; partnerId is
     * null-checked before the comparison, so a missing id yields false instead of throwing.
     */
    @Override
    public boolean isValid(String requestCode) {
        return !StringUtilsKt.isNullOrEmpty(firstName)
                && !StringUtilsKt.isNullOrEmpty(lastName)
                && !StringUtilsKt.isNullOrEmpty(mobile)
                && !StringUtilsKt.isNullOrEmpty(password)
                && partnerId != null && partnerId > 0;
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

    /**
     * Unboxes the Integer field, so partnerId must be set before this is read.
     */
    public int getPartnerId() {
        return partnerId;
    }

    public String getPassword() {
        return password;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPartnerId(int partnerId) {
        this.partnerId = partnerId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

}
