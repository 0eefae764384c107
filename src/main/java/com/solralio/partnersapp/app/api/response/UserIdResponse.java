/*
 * Carries a user's name, role, id, image and logo URLs and two footer texts, and every field has a
 * getter and a setter. The response counts as valid only when five of its text fields are not
 * blank, so role and image URL may be missing.
 */
package com.solralio.partnersapp.app.api.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

import static com.solralio.partnersapp.app.api.kotlin.StringUtilsKt.isBlank;

public class UserIdResponse extends KtBaseApiResponse {
    /**
     * Gson maps each field below from the short key in its SerializedName annotation, so renaming
     * a Java field does not change the JSON it reads.
     */
    @SerializedName("n")
    private String name;
    @SerializedName("r")
    private String role;
    @SerializedName("i")
    private String id;
    @SerializedName("iu")
    private String imageUrl;
    @SerializedName("fa")
    private String footerAddress;
    @SerializedName("fm")
    private String footerMessage;
    @SerializedName("lu")
    private String logoUrl;

    /**
     * Valid only when none of name, id, footerAddress, footerMessage and logoUrl is blank by
     * isBlank; role and imageUrl are not checked.
     */
    @Override
    public boolean isValid(String packageName, boolean isDebugEnabled) {
        return !isBlank(name)
                && !isBlank(id) && !isBlank(footerAddress) && !isBlank(footerMessage) &&
                !isBlank(logoUrl);
    }

    public String getFooterAddress() {
        return footerAddress;
    }

    public String getFooterMessage() {
        return footerMessage;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getName() {
        return name;
    }

    public String getRole() {
        return role;
    }

    public void setFooterAddress(String footerAddress) {
        this.footerAddress = footerAddress;
    }

    public void setFooterMessage(String footerMessage) {
        this.footerMessage = footerMessage;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
