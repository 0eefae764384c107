/*
 * Request payload of a deal id and an optional notification id; validation accepts any deal id of
 * zero or above.
 */
package com.solralio.partnersapp.resource.deal.dealdetails.request;

import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

public class DealDetailRequest extends KtBaseApiRequest {
    private int dealId;
    /**
     * Boxed, so it stays null until setNotificationId is called; that setter takes a primitive
     * int, so it cannot put null back.
     */
    private Integer notificationId;

    @Override
    public boolean isValid(String userPhone) {
        // Zero passes here, so an instance whose deal id was never set is still valid.
        return dealId >=0;
    }

    public void setDealId(int dealId) {
        this.dealId = dealId;
    }

    public int getDealId() {
        return dealId;
    }

    public Integer getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }
}
