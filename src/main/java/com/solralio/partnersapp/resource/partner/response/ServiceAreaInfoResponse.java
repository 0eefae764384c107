/*
 * Holds the category and service-area lists returned together. The reply is accepted only when
 * both lists are present, non-empty and made up entirely of entries that pass their own isValid
 * check.
 */
package com.solralio.partnersapp.resource.partner.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

import java.util.List;

public class ServiceAreaInfoResponse extends KtBaseApiResponse {

    @SerializedName("dtc")
    private List<CategoryInfo> categories;

    @SerializedName("dta")
    private List<ServiceAreaInfo> serviceAreas;

    /**
     * Stops at the first invalid CategoryInfo. A null or empty list returns false.
     */
    public boolean isValidCategories() {
        if (categories == null || categories.isEmpty()) return false;
        for (CategoryInfo t : categories) {
            if (!t.isValid("", false)) {
                return false;
            }
        }

        return true;
    }

    public boolean isValidServiceAreas() {
        if (serviceAreas == null || serviceAreas.isEmpty()) return false;
        for (ServiceAreaInfo t : serviceAreas) {
            if (!t.isValid("", false)) {
                return false;
            }
        }

        return true;
    }

    public List<CategoryInfo> getCategories() {
        return categories;
    }

    public List<ServiceAreaInfo> getServiceAreas() {
        return serviceAreas;
    }

    /**
     * Ignores both arguments. Categories are checked first, and && skips the service-area scan
     * when they fail, e.g. an empty dtc list fails without reading dta.
     */
    @Override
    public boolean isValid(String s, boolean b) {
        return isValidCategories() && isValidServiceAreas();
    }

    public void setCategories(List<CategoryInfo> categories) {
        this.categories = categories;
    }

    public void setServiceAreas(List<ServiceAreaInfo> serviceAreas) {
        this.serviceAreas = serviceAreas;
    }
}
