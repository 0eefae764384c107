/*
 * Holds the image string returned after an upload, read from the img key.
 */
package com.solralio.partnersapp.app.api.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

public class UploadImageResponse extends KtBaseApiResponse {

    @SerializedName("img")
    private String mImage;

    public UploadImageResponse() {
    }

    public String getImage() {
        return mImage;
    }

    public void setImage(String image) {
        mImage = image;
    }

    @Override
    public boolean isValid(String request, boolean remapped) {
        // Starts as valid and becomes false only when StringUtilsKt.isNullOrEmpty reports mImage
        // as null or empty; no other field is checked.
        boolean valid = true;
        if (StringUtilsKt.isNullOrEmpty(mImage)) {
            valid = false;
        }
        return valid;
    }
}
