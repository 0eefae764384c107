/*
 * Response listing virtual accounts under "dt" together with the "pm" and "r_id" values; setters
 * let these fields also be filled in code after parsing.
 */
package com.solralio.partnersapp.resource.payment.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

import java.util.List;

public class GenerateVirtualACResponse extends KtBaseApiResponse {

    @SerializedName("pm")
    private Long pm;
    @SerializedName("r_id")
    private String rId;

    public void setVan(List<VirtualAccount> van) {
        this.van = van;
    }

    /**
     * Read from the JSON key "dt" even though the field is named van.
     */
    @SerializedName("dt")
    private List<VirtualAccount> van;

    public Long getPm() {
        return pm;
    }

    public void setPm(Long pm) {
        this.pm = pm;
    }

    public String getRId() {
        return rId;
    }

    public void setRId(String rId) {
        this.rId = rId;
    }

    public List<VirtualAccount> getVan() {
        return van;
    }

    @Override
    public boolean isValid(String s, boolean b) {
        return van != null && !van.isEmpty() && van.get(0) != null
                && !StringUtilsKt.isNullOrEmpty(van.get(0).getAccountNumber());
    }
}
