/*
 * Carries the fields Gson serializes under short keys to change a partner's login user. isValid
 * accepts the request only when the four text fields pass the isNullOrEmpty check and both ids are
 * above zero.
 */
package com.solralio.partnersapp.resource.partner.request;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

/**
 * Changes the login user of a partner. The add-user request is built from one of these.
 */
public class UpdateUserRequest extends KtBaseApiRequest {

    @SerializedName("fn")
    private String firstName;

    @SerializedName("ln")
    private String lastName;

    @SerializedName("m")
    private String mobile;

    @SerializedName("p")
    private String password;

    /**
     * Boxed Integer, so it stays null until setPartnerId is called, and isValid rejects null.
     */
    @SerializedName("pi")
    private Integer partnerId;

    /**
     * A primitive int that defaults to 0, which fails the userId > 0 check until it is set.
     */
    @SerializedName("ui")
    private int userId;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Integer getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(int partnerId) {
        this.partnerId = partnerId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public boolean isValid(String version) {
        // For example, partnerId null or 0, or userId 0, makes the request invalid even when every
        // text field is filled. The version argument is not consulted.
        return !StringUtilsKt.isNullOrEmpty(firstName)
                && !StringUtilsKt.isNullOrEmpty(lastName)
                && !StringUtilsKt.isNullOrEmpty(mobile)
                && !StringUtilsKt.isNullOrEmpty(password)
                && partnerId != null && partnerId > 0
                && userId > 0;
    }
}
