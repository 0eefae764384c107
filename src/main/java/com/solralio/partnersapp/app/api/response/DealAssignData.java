/*
 * Data for assigning a deal: a list of dealers under dt and a list of reason strings under ar.
 */
package com.solralio.partnersapp.app.api.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

import java.util.List;

public class DealAssignData extends KtBaseApiResponse {

    @SerializedName("dt")
    private List<DealerListResponse> dealerList;


    @SerializedName("ar")
    private List<String> reasonList;

    public List<DealerListResponse> getDealerList() {
        return dealerList;
    }

    public List<String> getReasonList() {
        return reasonList;
    }

    /**
     * Both lists must be present and non-empty; for example, three dealers with an empty reason
     * list fail. The list elements themselves are not checked.
     */
    @Override
    public boolean isValid(String fieldName, boolean isPublic) {
        return dealerList != null && !dealerList.isEmpty() && getReasonList() != null && !getReasonList().isEmpty();
    }
}
