/*
 * One row of a performance's detail list: a partner name and its total, completed, in-progress and
 * failed lead counts, read by Gson from short JSON keys and exposed through getters and setters.
 * PerformanceDetailResponse holds a list of these, which PerformanceDetailFragment hands to its
 * list adapter.
 */
package com.solralio.partnersapp.resource.performance.api.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

public class PerformanceDetailItemResponse extends KtBaseApiResponse {

    @SerializedName("pn")
    private String partnerName;

    /**
     * Primitive counts stay 0 when their key is absent from the JSON, while a missing name leaves
     * partnerName null.
     */
    @SerializedName("tl")
    private int totalLead;

    @SerializedName("cl")
    private int completedLead;

    @SerializedName("ipl")
    private int inprogressLead;

    @SerializedName("fl")
    private int failedLead;

    @Override
    public boolean isValid(String s, boolean isCollection) {
        return true;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public int getTotalLead() {
        return totalLead;
    }

    public int getCompletedLead() {
        return completedLead;
    }

    public int getInprogressLead() {
        return inprogressLead;
    }

    public int getFailedLead() {
        return failedLead;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public void setTotalLead(int totalLead) {
        this.totalLead = totalLead;
    }

    public void setCompletedLead(int completedLead) {
        this.completedLead = completedLead;
    }

    public void setInprogressLead(int inprogressLead) {
        this.inprogressLead = inprogressLead;
    }

    public void setFailedLead(int failedLead) {
        this.failedLead = failedLead;
    }
}
