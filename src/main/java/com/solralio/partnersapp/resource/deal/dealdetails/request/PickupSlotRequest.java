/*
 * Request payload of a deal id and a service number, both given to the constructor and exposed
 * only through getters, so they cannot change afterwards.
 */
package com.solralio.partnersapp.resource.deal.dealdetails.request;

import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

public class PickupSlotRequest extends KtBaseApiRequest {
    private int dealId;
    private String serviceNo;

    public PickupSlotRequest(int dealId, String serviceNo) {
        this.dealId = dealId;
        this.serviceNo = serviceNo;
    }

    public int getDealId() {
        return dealId;
    }

    public String getServiceNo() {
        return serviceNo;
    }

    @Override
    public boolean isValid(String userPhone) {
        // Both parts must be set: a positive deal id and a service number that
        // StringUtilsKt.isNullOrEmpty does not flag.
        return dealId > 0 && !StringUtilsKt.isNullOrEmpty(serviceNo);
    }
}
