/*
 * Negotiation request for an order carrying an extra amount, an optional cash price and a payment
 * mode under the Gson keys "exam", "oid", "cp" and "npm". Only extraAmount has a getter; the rest
 * are write-only, and isValid checks nothing but the order id through StringUtilsKt.isEmpty.
 */
package com.dortavel.logistics3p.api.request;

import com.dortavel.logistics3p.api.base.L3PBaseRequest;
import com.google.gson.annotations.SerializedName;

import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;

import java.io.Serializable;

public class L3PNegotiateRequest extends L3PBaseRequest implements Serializable {

    @SerializedName("exam")
    private int extraAmount;

    @SerializedName("oid")
    private String orderId;

    /**
     * Boxed Integer, so it stays null until setCashPrice is called, whereas extraAmount starts at
     * 0.
     */
    @SerializedName("cp")
    private Integer cashPrice;

    @SerializedName("npm")
    private String paymentMode;

    public int getExtraAmount() {
        return extraAmount;
    }

    public void setExtraAmount(int extraAmount) {
        this.extraAmount = extraAmount;
    }

    public void setCashPrice(Integer cashPrice) {
        this.cashPrice = cashPrice;
    }

    @Override
    public boolean isValid(String fromScreen) {
        return !StringUtilsKt.isEmpty(orderId);
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
