/*
 * Paged list of feedback slots, each carrying its deals, plus two side lists read from the same
 * response: reasons under "rdt" and slots under "sdt". Either getter returns null when its key is
 * absent.
 */
package com.solralio.partnersapp.resource.feedback.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseCollectionResponse;
import com.solralio.partnersapp.app.api.response.ReasonResponse;
import com.solralio.partnersapp.app.api.response.Slot;

import java.util.List;

public class FeedbackInfoCollectionResponse extends KtBaseCollectionResponse<FeedbackSlotResponse>{


    public List<ReasonResponse> getReasonResponses() {
        return reasonResponses;
    }

    public List<Slot> getSlots() {
        return slots;
    }

    @SerializedName("rdt")
    private List<ReasonResponse> reasonResponses;
    @SerializedName("sdt")
    private List<Slot> slots;
}
