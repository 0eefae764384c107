/*
 * Submits a transaction against an order as a Serializable request holding an order id, a
 * transaction id and a nullable device-mismatch flag. Values are set through setters before
 * isValid runs, and that check looks only at the two ids.
 */
package com.dortavel.logistics3p.api.request;

import com.dortavel.logistics3p.api.base.L3PBaseRequest;

import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;

import java.io.Serializable;

public class L3PTransactionSubmitRequest extends L3PBaseRequest implements Serializable {

    private String orderId;

    private String transactionId;

    /**
     * Boxed Boolean, so it stays null when never set, which is distinct from an explicit false;
     * the getter can therefore return null, and unboxing that result straight into a boolean would
     * throw a NullPointerException.
     */
    private Boolean isDeviceMismatchAllowed;

    public L3PTransactionSubmitRequest() {
    }

    /**
     * Both the transaction id and the order id must pass the StringUtilsKt.isEmpty check; the mismatch flag is not
     * required.
     */
    @Override
    public boolean isValid(String fromScreen) {
        return !StringUtilsKt.isEmpty(transactionId) && !StringUtilsKt.isEmpty(orderId);
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public Boolean isDeviceMismatchAllowed() {
        return isDeviceMismatchAllowed;
    }

    /**
     * Like the getter, this setter reuses the name isDeviceMismatchAllowed and is told apart only
     * by its argument.
     */
    public void isDeviceMismatchAllowed(Boolean isDeviceMismatchAllowed) {
        this.isDeviceMismatchAllowed = isDeviceMismatchAllowed;
    }
}
