/*
 * Request with a single flag, getBalanceOnly, which defaults to false; isValid always returns
 * true, so the request passes even with nothing set.
 */
package com.solralio.partnersapp.app.api.request;

public class UserRequest extends KtBaseApiRequest {

    private boolean getBalanceOnly;

    public boolean isGetBalanceOnly() {
        return getBalanceOnly;
    }

    @Override
    public boolean isValid(String fieldName) {
        return true;
    }

    public void setGetBalanceOnly(boolean getBalanceOnly) {
        this.getBalanceOnly = getBalanceOnly;
    }
}
