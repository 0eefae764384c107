/*
 * Top-level response for payment gateway accounts: a flat list of payment methods under "pm" and a
 * list of account types under "pmat", where each account type carries its own method list.
 */
package com.solralio.partnersapp.resource.payment.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

import java.util.List;

public class PaymentGatewayAccountResponse extends KtBaseApiResponse {

    public List<AccountTypeResponse> getAccountTypeResponses() {
        return accountTypeResponses;
    }

    @SerializedName("pm")
    private List<PaymentMethodResponse> paymentMethodResponses;

    @SerializedName("pmat")
    private List<AccountTypeResponse> accountTypeResponses;

    public List<PaymentMethodResponse> getPaymentMethodResponses() {
        return paymentMethodResponses;
    }

    @Override
    public boolean isValid(String s, boolean b) {
        return true;
    }
}
