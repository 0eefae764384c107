/*
 * Holds the result of a profile picture upload: the image string under img and a success flag
 * under s.
 */
package com.solralio.partnersapp.app.api.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

public class UploadUserProfilePictureResponse extends KtBaseApiResponse {

    @SerializedName("img")
    private String mImage;

    @SerializedName("s")
    private boolean success;

    public UploadUserProfilePictureResponse() {
    }

    public String getImage() {
        return mImage;
    }

    public void setImage(String image) {
        mImage = image;
    }

    public boolean isSuccess() {
        return success;
    }

    @Override
    public boolean isValid(String request, boolean remapped) {
        // Validity rests on the image alone; the success flag is not read here, so a false success
        // with a non-empty image still passes.
        boolean valid = true;
        if (StringUtilsKt.isNullOrEmpty(mImage)) {
            valid = false;
        }
        return valid;
    }
}
