/*
 * Carries no fields of its own, and its validation returns true whatever argument it is given.
 */
package com.solralio.partnersapp.resource.payment.request;

import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

public class PaymentGatewayAccountRequest extends KtBaseApiRequest {
    @Override
    public boolean isValid(String s) {
        return true;
    }
}
