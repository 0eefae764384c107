/*
 * Request naming a filter, serialized under key fn with a version under _v, and valid only when
 * the filter name is non-empty.
 */
package com.solralio.partnersapp.resource.escalation.request;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

public class EscalationFilterRequest extends KtBaseApiRequest {

    @SerializedName("fn")
    private String filterName;

    /**
     * getVersion returns this field instead of the base value, and no method in this class assigns
     * it.
     */
    @SerializedName("_v")
    private int version;

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    @Override
    public boolean isValid(String tag) {
        return !StringUtilsKt.isNullOrEmpty(this.filterName);
    }

    @Override
    public int getVersion() {
        return version;
    }
}
