/*
 * Holds the login result that Gson reads from short JSON keys: a numeric user id, rating, image
 * base URL, account and business types, and two key strings. It passes validation only with a
 * positive id and a non-blank account type and image base URL.
 */
package com.solralio.partnersapp.app.api.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

import static com.solralio.partnersapp.app.api.kotlin.StringUtilsKt.isBlank;

public class UserLoginResponse extends KtBaseApiResponse {

    @SerializedName("ui")
    private int id;

    @SerializedName("ur")
    private float userRating;

    @SerializedName("ibu")
    private String imgBaseUrl;

    @SerializedName("at")
    private String accountType;
    /**
     * Gson builds this object through its no-argument constructor, so this -1 stays when "bt" is
     * absent and also stands for a missing value.
     */
    @SerializedName("bt")
    private int businessType = -1;

    @SerializedName("awsak")
    private String accessKey;

    @SerializedName("awssk")
    private String secretKey;



    @Override
    public boolean isValid(String packageName, boolean isDebugEnabled) {
        // An id of 0, the int default when "ui" is missing, fails this check, as does any negative
        // id; the rating, business type and keys are not checked.
        return !isBlank(accountType) && id>0 && !isBlank(imgBaseUrl);
    }

    public String  getAccessKey() {
        return accessKey;
    }

    public String getAccountType() {
        return accountType;
    }

    public int getBusinessType() {
        return businessType;
    }


    public int getId() {
        return id;
    }

    public String getImgBaseUrl() {
        return imgBaseUrl;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public float getUserRating() {
        return userRating;
    }


    public void setAccessKey(String awsac) {
        this.accessKey = awsac;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgBaseUrl(String imgBaseUrl) {
        this.imgBaseUrl = imgBaseUrl;
    }


    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }
}
