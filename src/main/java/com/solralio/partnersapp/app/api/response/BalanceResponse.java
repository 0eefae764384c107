/*
 * Balance response holding the wallet value (wv) and the credit value (cv) as primitive doubles,
 * so absent keys read 0.0; isValid accepts any content.
 */
package com.solralio.partnersapp.app.api.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

public class BalanceResponse extends KtBaseApiResponse {

    @SerializedName("wv")
    private double walletValue;

    @SerializedName("cv")
    private double creditValue;

    public double getCreditValue() {
        return creditValue;
    }

    public double getWalletValue() {
        return walletValue;
    }

    @Override
    public boolean isValid(String fieldName, boolean isPublic) {
        return true;
    }

    /**
     * Writes the given value into creditValue, the number that getCreditValue returns.
     */
    public void setResponseValue(double responseValue) {
        this.creditValue = responseValue;
    }

    public void setWalletValue(double walletValue) {
        this.walletValue = walletValue;
    }
}
