/*
 * Carries no fields; validation passes for any request code.
 */
package com.solralio.partnersapp.resource.partner.request;

import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

public class ServiceAreaInfoRequest extends KtBaseApiRequest {

    @Override
    public boolean isValid(String requestCode) {
        return true;
    }
}
