/*
 * Request type for a user's performance summary; it adds no fields, only a currency formatter that
 * returns null for null and a validity check that always returns true.
 */
package com.solralio.partnersapp.resource.performance.api.request;

import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

import app.constants.Constants;

public class UserPerformanceRequest extends KtBaseApiRequest {

    public String getFormattedPrice(Double aDouble) {
        if (aDouble == null) {
            return null;
        }
        return Constants.CurrencySymbols.symbol + aDouble;
    }
    @Override
    public boolean isValid(String s) {
        return true;
    }

}
