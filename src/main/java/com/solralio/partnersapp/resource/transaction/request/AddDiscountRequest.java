/*
 * Request body for adding a discount to a partner, serialized by Gson under short field keys.
 */
package com.solralio.partnersapp.resource.transaction.request;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

public class AddDiscountRequest extends KtBaseApiRequest {

    @SerializedName("c")
    private double credits;

    @SerializedName("dhi")
    private int discountHeadId;

    @SerializedName("pi")
    private int partnerId;

    @SerializedName("r")
    private String remark;

    @SerializedName("sn")
    private String serviceNumber;

    /**
     * Valid when credits and discountHeadId are zero or more, partnerId is positive and remark is
     * not blank. serviceNumber and userName are not checked, so a default partnerId of 0 fails.
     */
    @Override
    public boolean isValid(String userName) {
        return credits >= 0 && partnerId > 0 && discountHeadId >= 0 &&
                !StringUtilsKt.isBlank(remark);
    }

    public double getCredits() {
        return credits;
    }

    public int getDiscountHeadId() {
        return discountHeadId;
    }

    public int getPartnerId() {
        return partnerId;
    }

    public String getRemark() {
        return remark;
    }

    public String getServiceNumber() {
        return serviceNumber;
    }

    public void setCredits(double credits) {
        this.credits = credits;
    }

    /**
     * Sets discountHeadId despite the shorter name.
     */
    public void setDiscountHead(int discountHeadId) {
        this.discountHeadId = discountHeadId;
    }

    public void setPartnerId(int partnerId) {
        this.partnerId = partnerId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setServiceNumber(String serviceNumber) {
        this.serviceNumber = serviceNumber;
    }

}
