/*
 * Request payload of a deal id, reason id, pickup date-time string and slot id, sent as di, ri,
 * rdt and si; all four feed into isValid.
 */
package com.solralio.partnersapp.resource.deal.dealdetails.request;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

public class RescheduleDisApproveRequest extends KtBaseApiRequest {
    @SerializedName("di")
    private int dealId;
    @SerializedName("ri")
    private int reasonId;
    @SerializedName("rdt")
    private String scheduledPickupDatetime;
    /**
     * Defaults to 0, which isValid accepts.
     */
    @SerializedName("si")
    private int slotId;

    @Override
    public boolean isValid(String userPhone) {
        // The date-time string is checked first, then the deal id must be positive while slot and
        // reason ids may be zero; a non-empty date-time with dealId 7, slotId 0 and reasonId 0
        // passes, but the same with dealId 0 fails.
        return !StringUtilsKt.isNullOrEmpty(scheduledPickupDatetime) && dealId > 0 && slotId >= 0 && reasonId>=0;
    }

    public void setDealId(int dealId) {
        this.dealId = dealId;
    }

    public int getDealId() {
        return dealId;
    }

    public int getReasonId() {
        return reasonId;
    }

    public void setReasonId(int reasonId) {
        this.reasonId = reasonId;
    }

    public String getScheduledPickupDatetime() {
        return scheduledPickupDatetime;
    }

    public void setScheduledPickupDatetime(String scheduledPickupDatetime) {
        this.scheduledPickupDatetime = scheduledPickupDatetime;
    }

    public int getSlotId() {
        return slotId;
    }

    public void setSlotId(int slotId) {
        this.slotId = slotId;
    }
}
