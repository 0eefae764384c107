/*
 * One time slot in the feedback data, holding its time label, numeric id and the deals booked in
 * it.
 */
package com.solralio.partnersapp.resource.feedback.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

import java.util.List;

public class FeedbackSlotResponse extends KtBaseApiResponse {

    @Override
    public boolean isValid(String tag, boolean isFinal) {
        return !StringUtilsKt.isBlank(slotTime) && getSlotId() >= 0;
    }

    @SerializedName("dt")
    private List<DealInfo> deals;

    public List<DealInfo> getDeals() {
        return deals;
    }

    public int getSlotId() {
        return SlotId;
    }

    public String getSlotTime() {
        return slotTime;
    }

    @SerializedName("st")
    private String slotTime;
    @SerializedName("si")
    private int SlotId;
}
