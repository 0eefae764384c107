/*
 * Request that marks an escalation, serialized with the short keys di, r, t and p for deal id,
 * remark, tag and an optional boxed price.
 */
package com.solralio.partnersapp.resource.escalation.request;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

public class EscalationMarkRequest extends KtBaseApiRequest {

    @SerializedName("di")
    private int dealId;
    @SerializedName("r")
    private String remark;
    @SerializedName("t")
    private String tag;
    @SerializedName("p")
    private Double price;

    public int getDealId() {
        return dealId;
    }

    public Double getPrice() {
        return price;
    }

    public String getRemark() {
        return remark;
    }

    public String getTag() {
        return tag;
    }

    public void setDealId(int dealId) {
        this.dealId = dealId;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public boolean isValid(String tag) {
        // A non-empty remark alone makes the request valid. Otherwise both a positive dealId and a
        // non-empty tag field are needed: an empty remark with dealId 5 and tag "x" passes, but
        // dealId 0 fails. Price is never checked.
        return !StringUtilsKt.isNullOrEmpty(remark) || (dealId > 0 && !StringUtilsKt.isNullOrEmpty(this.tag));
    }
}
