/*
 * Carries a partner id, an area id and the category ids for adding a service area, serialized
 * under the short keys pi, ai and ci.
 */
package com.solralio.partnersapp.resource.partner.request;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

import java.util.List;

public class AddServiceAreaRequest extends KtBaseApiRequest {

    @SerializedName("pi")
    private int partnerId;
    @SerializedName("ai")
    private int areaId;
    @SerializedName("ci")
    private List<Integer> categoryIds;

    /**
     * Zero ids pass but a null or empty category list fails; e.g. partnerId 5, areaId 0 and
     * categoryIds [3] is valid, while the same ids with [] are not.
     */
    @Override
    public boolean isValid(String requestCode) {
        return partnerId >= 0 && areaId >= 0 &&
                categoryIds != null && categoryIds.size() > 0;
    }

    public int getAreaId() {
        return areaId;
    }

    public int getPartnerId() {
        return partnerId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setCategoryIds(List<Integer> categoryIds) {
        this.categoryIds = categoryIds;
    }

    public void setPartnerId(int partnerId) {
        this.partnerId = partnerId;
    }

}
