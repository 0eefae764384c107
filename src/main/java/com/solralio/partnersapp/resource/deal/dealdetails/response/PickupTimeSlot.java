package com.solralio.partnersapp.resource.deal.dealdetails.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

/**
 * One selectable pickup time within a date, with an id and a label. toString returns the label for
 * display, and the slot is valid only when that label is non-empty.
 */
public class PickupTimeSlot extends KtBaseApiResponse {

    @SerializedName("sid")
    private int timeSlotId;
    @SerializedName("sl")
    private String timeSlotLabel;

    /**
     * Builds a slot locally from an id and a label, for example a placeholder entry that is not
     * parsed from a reply.
     */
    public PickupTimeSlot(int timeSlotId, String timeSlotLabel) {
        this.timeSlotId = timeSlotId;
        this.timeSlotLabel = timeSlotLabel;
    }

    public int getTimeSlotId() {
        return timeSlotId;
    }

    public String getTimeSlotLabel() {
        return timeSlotLabel;
    }

    @Override
    public String toString() {
        // Returns null when the label is absent; isValid rejects that case.
        return timeSlotLabel;
    }

    @Override
    public boolean isValid(String path, boolean includeList) {
        return !StringUtilsKt.isNullOrEmpty(timeSlotLabel);
    }
}
