/*
 * Field-less request whose validation always succeeds, so an instance can be sent as soon as it is
 * built.
 */
package com.solralio.partnersapp.resource.deal.dealdetails.request;

import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

public class CallFeedbackInfoReasonRequest extends KtBaseApiRequest {

    @Override
    public boolean isValid(String userPhone) {
        return true;
    }

}
