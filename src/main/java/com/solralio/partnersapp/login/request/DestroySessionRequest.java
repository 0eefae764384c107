/*
 * Request that ends the user's session; it passes validation for any version string.
 */
package com.solralio.partnersapp.login.request;

import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

public class DestroySessionRequest extends KtBaseApiRequest {
    @Override
    public boolean isValid(String version) {
        return true;
    }
}
