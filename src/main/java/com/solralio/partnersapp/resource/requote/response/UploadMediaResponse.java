/*
 * Result of a media upload: success means status is exactly 1, and the returned token is exposed
 * through getImage.
 */
package com.solralio.partnersapp.resource.requote.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

public class UploadMediaResponse extends KtBaseApiResponse {

    @SerializedName("s")
    private int status;

    @SerializedName("t")
    private String token;

    public boolean isSuccess() {
        return status == 1;
    }

    public String getImage() {
        return token;
    }

    public void setImage(String token) {
        this.token = token;
    }

    /**
     * Validity depends only on a non-empty token, so a response with status 0 that still has a
     * token passes.
     */
    @Override
    public boolean isValid(String action, boolean isAppBackground) {
        return !StringUtilsKt.isEmptyString(token);
    }
}
