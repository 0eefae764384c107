/*
 * Parameterless request for payment modes; it always passes validation.
 */
package com.solralio.partnersapp.resource.transaction.request;

import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

public class PaymentModeRequest extends KtBaseApiRequest {
    @Override
    public boolean isValid(String userName) {
        return true;
    }
}
