/*
 * Request with no parameters of its own that passes validation for any version.
 */
package com.solralio.partnersapp.app.api.request;

public class BalanceRequest extends KtBaseApiRequest {

    @Override
    public boolean isValid(String version) {
        return true;
    }
}
