/*
 * Request used to fetch dealers, carrying an optional deal id.
 */
package com.solralio.partnersapp.resource.transaction.request;

import android.text.TextUtils;

import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

import app.constants.Constants;

public class DealerListRequest extends KtBaseApiRequest {

    private int dealId;

    public int getDealId() {
        return dealId;
    }

    /**
     * Fails only when userName equals the DEAL source value, ignoring case, and dealId is 0 or
     * less. An empty userName or any other source passes whatever the dealId.
     */
    @Override
    public boolean isValid(String userName) {
        return TextUtils.isEmpty(userName) || !userName.equalsIgnoreCase(Constants.TransactionSource.DEAL.getValue()) || dealId > 0;
    }

    public void setDealId(int dealId) {
        this.dealId = dealId;
    }
}
