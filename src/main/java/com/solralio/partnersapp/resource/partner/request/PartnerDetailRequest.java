/*
 * Holds the partner id for a partner detail lookup; the field has no SerializedName key and
 * validation always passes.
 */
package com.solralio.partnersapp.resource.partner.request;

import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

public class PartnerDetailRequest extends KtBaseApiRequest {

    private int partnerId;

    @Override
    public boolean isValid(String requestCode) {
        return true;
    }

    public int getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(int partnerId) {
        this.partnerId = partnerId;
    }
}
