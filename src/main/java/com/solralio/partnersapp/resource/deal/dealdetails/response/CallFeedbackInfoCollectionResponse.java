/*
 * A collection of call-feedback reasons whose validity rules come from the collection base class,
 * except that an empty collection is refused.
 */
package com.solralio.partnersapp.resource.deal.dealdetails.response;

import com.solralio.partnersapp.app.api.kotlin.response.KtBaseCollectionResponse;

public class CallFeedbackInfoCollectionResponse extends KtBaseCollectionResponse<CallFeedBackInfoResponse> {


    @Override
    public boolean allowEmptyCollection() {
        // Returning false tells the collection base class not to accept an empty reply.
        return false;
    }

}
