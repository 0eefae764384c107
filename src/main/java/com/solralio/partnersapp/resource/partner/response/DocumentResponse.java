/*
 * Holds one document entry: an image string under key i and an integer status under key s.
 */
package com.solralio.partnersapp.resource.partner.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

public class DocumentResponse extends KtBaseApiResponse {

    @SerializedName("i")
    private String image;

    @SerializedName("s")
    private int status;

    public String getImage() {
        return image;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Valid only when image is neither null nor empty. Status is not checked, so an entry with
     * status 0 and image "x" passes.
     */
    @Override
    public boolean isValid(String s, boolean b) {
        return !StringUtilsKt.isNullOrEmpty(this.image);
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
