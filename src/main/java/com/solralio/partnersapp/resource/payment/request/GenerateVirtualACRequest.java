/*
 * Request body holding only the account type, serialized under the Gson key "at".
 */
package com.solralio.partnersapp.resource.payment.request;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

public class GenerateVirtualACRequest extends KtBaseApiRequest {

    @SerializedName("at")
    private int accountType;

    public GenerateVirtualACRequest(int accountType) {
        this.accountType = accountType;
    }

    public int getAccountType() {
        return accountType;
    }

    @Override
    public boolean isValid(String s) {
        return accountType > 0;
    }
}
