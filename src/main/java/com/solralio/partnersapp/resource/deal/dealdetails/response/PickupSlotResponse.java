package com.solralio.partnersapp.resource.deal.dealdetails.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One pickup date with an id, an optional display label, an epoch-millisecond date and its time
 * slots. toString shows the label when the server sent one; otherwise it formats the millisecond
 * value. Every instance counts as valid.
 */
public class PickupSlotResponse extends KtBaseApiResponse {

    /**
     * Shared by all instances; the pattern gives the abbreviated weekday, the day number and the
     * abbreviated month, in the device locale captured when the class loads.
     */
    private static DateFormat FORMAT = new SimpleDateFormat("EEE, d MMM", Locale.getDefault());
    @SerializedName("did")
    private int dateId;
    @SerializedName("dl")
    private String dateLabel;
    @SerializedName("ps")
    private List<PickupTimeSlot> pickupTimeSlots;
    @SerializedName("dm")
    private long slotDateMilli;

    /**
     * Leaves the time slots null and slotDateMilli at 0.
     */
    public PickupSlotResponse(int dateId, String dateLabel) {
        this.dateId = dateId;
        this.dateLabel = dateLabel;
    }

    public int getDateId() {
        return dateId;
    }

    public List<PickupTimeSlot> getPickupTimeSlots() {
        return pickupTimeSlots;
    }

    public long getSlotDateMilli() {
        return slotDateMilli;
    }

    @Override
    public String toString() {
        Date date = new Date(slotDateMilli);
        // A non-null label is used as is, even if empty; only a null label falls back to the
        // formatted date, and with slotDateMilli at 0 that is the start of the epoch in the local
        // time zone.
        return dateLabel == null ? FORMAT.format(date) : dateLabel;
    }

    @Override
    public boolean isValid(String path, boolean includeList) {
        // Always true, so dates with missing labels or slots pass; the collection's check only
        // requires that the list is non-empty.
        return true;
    }
}
