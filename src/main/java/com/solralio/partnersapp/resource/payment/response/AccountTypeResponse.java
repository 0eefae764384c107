/*
 * Describes one account type parsed from JSON: a numeric id, a display label under "l", and the
 * payment methods that belong to it under "pm".
 */
package com.solralio.partnersapp.resource.payment.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

import java.util.List;

public class AccountTypeResponse extends KtBaseApiResponse {

    @SerializedName("i")
    private int id;

    @SerializedName("l")
    private String label;

    @SerializedName("pm")
    private List<PaymentMethodResponse> paymentMethods;

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public List<PaymentMethodResponse> getPaymentMethods() {
        return paymentMethods;
    }

    @Override
    public boolean isValid(String s, boolean b) {
        return true;
    }
}
