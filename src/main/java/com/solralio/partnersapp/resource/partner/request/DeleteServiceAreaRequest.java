/*
 * Identifies the service area to delete; its id is sent under the key "id".
 */
package com.solralio.partnersapp.resource.partner.request;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

public class DeleteServiceAreaRequest extends KtBaseApiRequest {

    @SerializedName("id")
    private int serviceAreaId;

    @Override
    public boolean isValid(String requestCode) {
        // Only negative ids fail, so an unset id of 0 still passes.
        return serviceAreaId >= 0;
    }

    public int getServiceAreaId() {
        return serviceAreaId;
    }

    public void setServiceAreaId(int serviceAreaId) {
        this.serviceAreaId = serviceAreaId;
    }
}
