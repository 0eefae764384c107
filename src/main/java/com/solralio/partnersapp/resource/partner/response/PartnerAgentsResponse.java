/*
 * Holds one partner agent parsed from short JSON keys and validates it against a named context.
 * The entity name passed to isValid selects the rule. The name, email and mobile getters return
 * "NA" for null or empty text, while id, the profile image and its status are returned raw.
 */
package com.solralio.partnersapp.resource.partner.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

public class PartnerAgentsResponse extends KtBaseApiResponse {
    @SerializedName("e")
    private String email;

    @SerializedName("i")
    private int id;

    @SerializedName("m")
    private String mobile;

    @SerializedName("n")
    private String name;

    @SerializedName("pimg")
    private String profileImage;

    @SerializedName("pias")
    private int profileImageStatus;

    /**
     * Both accepted names, agent_list and agent_detail, compared ignoring case, apply the same
     * rule: id must be zero or more and name must be non-empty. For example, id 0 with name "A"
     * passes and id -1 fails. Any other name gives false, a null entityName throws
     * NullPointerException, and b is ignored.
     */
    @Override
    public boolean isValid(String entityName, boolean b) {
        if (entityName.equalsIgnoreCase("agent_list")) {
            return !(id < 0 || StringUtilsKt.isNullOrEmpty(name));
        } else if (entityName.equalsIgnoreCase("agent_detail")) {
            return !(id < 0 || StringUtilsKt.isNullOrEmpty(name));
        }

        return false;
    }

    public String getEmail() {
        // The "NA" fallback means callers cannot tell a missing email from one whose text is
        // literally NA.
        return StringUtilsKt.isNullOrEmpty(email) ? "NA" : this.email;
    }

    public int getId() {
        return id;
    }

    public String getMobile() {
        return StringUtilsKt.isNullOrEmpty(this.mobile) ? "NA" : this.mobile;
    }

    public String getName() {
        return StringUtilsKt.isNullOrEmpty(this.name) ? "NA" : this.name;
    }

    public String getProfileImage() {
        // Unlike the text getters, this returns null when pimg was absent.
        return profileImage;
    }

    public int getProfileImageStatus() {
        return profileImageStatus;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public void setProfileImageStatus(int profileImageStatus) {
        this.profileImageStatus = profileImageStatus;
    }
}
