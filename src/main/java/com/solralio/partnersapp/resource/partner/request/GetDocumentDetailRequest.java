/*
 * Names the partner whose document details are requested; the field has no SerializedName key.
 */
package com.solralio.partnersapp.resource.partner.request;

import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

public class GetDocumentDetailRequest extends KtBaseApiRequest {

    private int partnerId;

    @Override
    public boolean isValid(String requestCode) {
        // Non-negative ids pass, so the default 0 is accepted.
        return partnerId >= 0;
    }

    public int getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(int partnerId) {
        this.partnerId = partnerId;
    }
}
