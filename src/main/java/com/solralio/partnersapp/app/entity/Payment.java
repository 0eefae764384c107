package com.solralio.partnersapp.app.entity;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

/**
 * The payment side of a credit entry: a purchase of credits or a refund.
 */
public class Payment extends KtBaseApiResponse {

    @SerializedName("pid")
    private int id;

    @SerializedName("amt")
    private double amount;

    @SerializedName("m")
    private String paymentMode;

    /**
     * Defaults to 0.0 when "cr" is absent; not checked by isValid.
     */
    @SerializedName("cr")
    private double credits;

    public int getId() {
        return id;
    }

    public double getAmount() {
        return amount;
    }

    /**
     * "refund" for a refund of credits.
     */
    public String getPaymentMode() {
        return paymentMode;
    }

    public double getCredits() {
        return credits;
    }

    @Override
    public boolean isValid(String fieldName, boolean isPublic) {
        // A zero or negative id, or a blank mode, rejects the entry; amount and credits may be
        // zero.
        return id > 0 && !StringUtilsKt.isBlank(paymentMode);
    }
}
