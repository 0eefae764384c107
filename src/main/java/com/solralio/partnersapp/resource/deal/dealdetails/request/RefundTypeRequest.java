/*
 * Field-less request whose validation always succeeds, letting an instance be sent without setup.
 */
package com.solralio.partnersapp.resource.deal.dealdetails.request;

import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

public class RefundTypeRequest extends KtBaseApiRequest {

    @Override
    public boolean isValid(String userPhone) {
        return true;
    }

}
