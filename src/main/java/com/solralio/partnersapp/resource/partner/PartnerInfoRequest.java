package com.solralio.partnersapp.resource.partner;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

/**
 * Asks for the stored details of one partner, to fill the edit form.
 */
public class PartnerInfoRequest extends KtBaseApiRequest {

    @SerializedName("pi")
    private int partnerId;

    public int getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(int partnerId) {
        this.partnerId = partnerId;
    }

    /**
     * Only a positive id counts as valid, so the unset default of 0 fails.
     */
    @Override
    public boolean isValid(String version) {
        return partnerId > 0;
    }
}
