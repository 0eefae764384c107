/*
 * Serializable request keyed by an order id plus two boolean flags; isValid passes only when
 * StringUtilsKt.isEmpty reports the order id as not empty, and its fromScreen argument is ignored.
 */
package com.dortavel.logistics3p.api.request;

import com.dortavel.logistics3p.api.base.L3PBaseRequest;

import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;

import java.io.Serializable;

public class L3PIdCategoryRequest extends L3PBaseRequest implements Serializable {

    private String orderId;

    private boolean isBillRequired;

    private boolean isAadhaarVerify;

    public L3PIdCategoryRequest() {
    }

    @Override
    public boolean isValid(String fromScreen) {
        return !StringUtilsKt.isEmpty(orderId);
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public boolean isBillRequired() {
        return isBillRequired;
    }

    /**
     * The setter shares the getter's name and differs only by its boolean parameter, so a call
     * with an argument assigns and a call without one reads; the same holds for isAadhaarVerify
     * below.
     */
    public void isBillRequired(boolean isBillRequired) {
        this.isBillRequired = isBillRequired;
    }

    public boolean isAadhaarVerify() {
        return isAadhaarVerify;
    }

    public void isAadhaarVerify(boolean isAadhaarVerify) {
        this.isAadhaarVerify = isAadhaarVerify;
    }
}
