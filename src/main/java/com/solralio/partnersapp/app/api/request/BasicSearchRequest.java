/*
 * Search request keyed by a single service number. It is valid only when StringUtilsKt does not
 * find that number blank.
 */
package com.solralio.partnersapp.app.api.request;

import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;

public class BasicSearchRequest extends KtBaseApiRequest {

    private String serviceNo;

    public String getServiceNo() {
        return serviceNo;
    }

    @Override
    public boolean isValid(String version) {
        return !StringUtilsKt.isBlank(serviceNo);
    }

    public void setServiceNo(String serviceNo) {
        this.serviceNo = serviceNo;
    }
}
