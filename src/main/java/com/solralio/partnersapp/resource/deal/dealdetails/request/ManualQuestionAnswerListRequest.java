/*
 * Request payload bundling a deal id with a list of per-question answers, serialized as di and dt;
 * both are fixed in the constructor and have no setters.
 */
package com.solralio.partnersapp.resource.deal.dealdetails.request;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

import java.util.List;

public class ManualQuestionAnswerListRequest extends KtBaseApiRequest {
    @SerializedName("di")
    private int dealId;
    @SerializedName("dt")
    private List<ManualQuestionAnswerRequest> manualQuestionAnswerRequestList;

    public ManualQuestionAnswerListRequest(int dealId, List<ManualQuestionAnswerRequest> manualQuestionAnswerRequests) {
        this.dealId = dealId;
        this.manualQuestionAnswerRequestList = manualQuestionAnswerRequests;
    }

    @Override
    public boolean isValid(String userPhone) {
        // Requires a positive deal id and at least one entry; the entries' own isValid is not
        // called, so an entry with an empty answer still passes this check.
        return dealId > 0 && manualQuestionAnswerRequestList.size() > 0;
    }
}
