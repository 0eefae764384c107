/*
 * Request to create or update an agent, with contact fields sent under readable keys. A boolean
 * chosen at construction decides which fields isValid demands. The agent id stays in the object
 * for validation and callers, but it is not part of the body.
 */
package com.solralio.partnersapp.app.api.request;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;

public class ModifyAgentRequest extends KtBaseApiRequest {

    @SerializedName("mobile")
    private String agentMobile;

    @SerializedName("email")
    private String agentEmail;

    @SerializedName("firstName")
    private String agentFirstName;

    @SerializedName("img")
    private String agentImg;

    @SerializedName("lastName")
    private String agentLastName;

    /**
     * Transient, so Gson omits it from the body. Here it is read only by isValid and getAgentId.
     */
    private transient int agentId;

    /**
     * Not transient and has no SerializedName, so Gson writes it into the body under its field
     * name.
     */
    private boolean isUpdateAgentDetails;

    /**
     * true selects the update rules and false the create rules. No setter exists, so the mode
     * cannot change later.
     */
    public ModifyAgentRequest(boolean val) {
        isUpdateAgentDetails = val;
    }

    public String getAgentEmail() {
        return agentEmail;
    }

    public String getAgentFirstName() {
        return agentFirstName;
    }

    public int getAgentId() {
        return agentId;
    }

    public String getAgentImg() {
        return agentImg;
    }

    public String getAgentLastName() {
        return agentLastName;
    }

    public String getAgentMobile() {
        return agentMobile;
    }

    @Override
    public boolean isValid(String version) {
        // Update mode needs a positive agentId plus mobile and first name. Create mode needs
        // mobile, first name, image and last name, but no id. Email is never checked. Example:
        // update mode with id 0 fails even when every name is set.
        return isUpdateAgentDetails ? agentId > 0 && !StringUtilsKt.isBlank(getAgentMobile()) && !StringUtilsKt.isBlank(getAgentFirstName()) :
        !StringUtilsKt.isBlank(getAgentMobile()) && !StringUtilsKt.isBlank(getAgentFirstName()) && !StringUtilsKt.isBlank(getAgentImg()) && !StringUtilsKt.isBlank(getAgentLastName());
    }

    public void setAgentEmail(String agentEmail) {
        this.agentEmail = agentEmail;
    }

    public void setAgentFirstName(String agentFirstName) {
        this.agentFirstName = agentFirstName;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }

    public void setAgentImg(String agentImg) {
        this.agentImg = agentImg;
    }

    public void setAgentLastName(String agentLastName) {
        this.agentLastName = agentLastName;
    }

    public void setAgentMobile(String agentMobile) {
        this.agentMobile = agentMobile;
    }
}
