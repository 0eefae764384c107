package com.solralio.partnersapp.resource.deal.dealdetails.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

import java.util.List;

/**
 * Wraps the list of pickup dates from the "pd" key, each carrying its own time slots. It counts as
 * valid only when at least one date is present.
 */
public class PickupSlotCollectionResponse extends KtBaseApiResponse {

    @SerializedName("pd")
    private List<PickupSlotResponse> slotResponses;

    public List<PickupSlotResponse> getSlotResponses() {
        return slotResponses;
    }

    @Override
    public boolean isValid(String path, boolean includeList) {
        // Both null and an empty list fail, so a valid reply always has at least one date to
        // choose from.
        return slotResponses != null && slotResponses.size() > 0;
    }
}
