/*
 * Names the partner whose profile image is rejected; the id is sent under key pi.
 */
package com.solralio.partnersapp.resource.partner.request;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

public class RejectPartnerProfileImageRequest extends KtBaseApiRequest {

    @SerializedName("pi")
    private int partnerId;

    @Override
    public boolean isValid(String requestCode) {
        // Accepts any non-negative id, including the default 0 when setPartnerId was never called.
        return partnerId >= 0;
    }

    public int getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(int partnerId) {
        this.partnerId = partnerId;
    }
}
