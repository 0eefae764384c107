package com.solralio.partnersapp.resource.deal.dealdetails.response;

import com.solralio.partnersapp.app.api.kotlin.response.KtCollectionResponse;
import com.solralio.partnersapp.app.api.response.ReasonResponse;

/**
 * A list of reasons for scheduling that uses the collection base class for checks but does not
 * accept an empty list.
 */
public class ScheduleReasonResponse extends KtCollectionResponse<ReasonResponse> {
    @Override
    public boolean allowEmptyCollection() {
        // Returning false makes the base class treat an empty reason list as invalid.
        return false;
    }
}
