package com.solralio.partnersapp.app.api.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

/**
 * Result of an agent photo upload: the stored image name to send with the agent.
 */
public class UploadImgResponse extends KtBaseApiResponse {

    @SerializedName("img")
    private String imageName;

    public String getImageName() {
        return imageName;
    }

    @Override
    public boolean isValid(String fieldName, boolean isPublic) {
        // An answer without an image name is invalid, since that name is all the agent request
        // takes from it.
        return !StringUtilsKt.isNullOrEmpty(imageName);
    }
}
