/*
 * Carries one filter name, which Gson writes under the key "fn", and counts as valid only when
 * that name is not blank.
 */
package com.solralio.partnersapp.resource.deal.dealList.request;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

/**
 * Names the filter whose options the deal filter screen loads, e.g. "category".
 */
public class DealFilterRequest extends KtBaseApiRequest {

    @SerializedName("fn")
    private String filterName;

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    @Override
    public boolean isValid(String version) {
        return !StringUtilsKt.isBlank(filterName);
    }
}
