/*
 * Carries three URL strings read from the eurl, curl and hurl keys, exposed through plain getters
 * and setters.
 */
package com.solralio.partnersapp.app.api.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

public class UnlockInfoResponse extends KtBaseApiResponse {
    @SerializedName("eurl")
    private String emailUrl;
    @SerializedName("curl")
    private String checkUrl;
    @SerializedName("hurl")
    private String helpUrl;

    public String getEmailUrl() {
        return emailUrl;
    }

    public void setEmailUrl(String emailUrl) {
        this.emailUrl = emailUrl;
    }

    public String getCheckUrl() {
        return checkUrl;
    }

    public void setCheckUrl(String checkUrl) {
        this.checkUrl = checkUrl;
    }

    public String getHelpUrl() {
        return helpUrl;
    }

    public void setHelpUrl(String helpUrl) {
        this.helpUrl = helpUrl;
    }

    /**
     * Always true, so any of the URLs may be null after parsing and callers need to check each one
     * before using it.
     */
    @Override
    public boolean isValid(String request, boolean remapped) {
        return true;
    }
}
