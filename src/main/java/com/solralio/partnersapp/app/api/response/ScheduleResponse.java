/*
 * Holds groups of schedule items and a list of requotes, which Gson reads from the keys "c" and
 * "r".
 */
package com.solralio.partnersapp.app.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class ScheduleResponse {

    @SerializedName("c")
    private List<ItemGroup> groups;

    @SerializedName("r")
    private List<RequoteData> requotes;


    public List<ItemGroup> getGroups() {
        return groups;
    }

    public List<RequoteData> getRequotes() {
        return getSortedRequotes(true);
    }

    /**
     * Sorts the stored list in place by RequoteData's natural order and returns that same list; a
     * null list is returned as null.
     */
    public List<RequoteData> getSortedRequotes(Boolean sortNeeds) {
        if (requotes != null && !requotes.isEmpty()) {
            Collections.sort(requotes);
            return requotes;
        } else return requotes;
    }

}
