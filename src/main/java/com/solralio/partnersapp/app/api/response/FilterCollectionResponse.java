/*
 * Collection response of FilterData that also carries a city list (cl) and a Slot list (sl) beside
 * the inherited collection. It answers false to allowEmptyCollection. Its own isValid override
 * returns true without inspecting either list, so missing cities or slots do not fail validation
 * here.
 */
package com.solralio.partnersapp.app.api.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseCollectionResponse;

import java.util.List;

public class FilterCollectionResponse extends KtBaseCollectionResponse<FilterData> {

    @SerializedName("cl")
    private List<FilterData> cities;

    @SerializedName("sl")
    private List<Slot> slots;

    @Override
    public boolean allowEmptyCollection() {
        return false;
    }

    public List<FilterData> getCities() {
        return cities;
    }

    public List<Slot> getSlots() {
        return slots;
    }

    @Override
    public boolean isValid(String fieldName, boolean isPublic) {
        return true;
    }

    public void setCities(List<FilterData> cities) {
        this.cities = cities;
    }

    public void setSlots(List<Slot> slots) {
        this.slots = slots;
    }
}
