/*
 * Carries the option lists for creating a partner: business types, logistics modes, managers and
 * subscription access entries, each from its own key. isValid compares the entity name with the
 * account names of two Constants.UserRole values to decide which lists are required. Each list
 * check needs the list to be non-null and non-empty, with every element passing its own isValid
 * called with an empty name and false.
 */
package com.solralio.partnersapp.resource.partner.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

import app.constants.Constants;

import java.util.List;

public class PartnerCreateInfoResponse  extends KtBaseApiResponse {

    @SerializedName("lbt")
    private List<BusinessTypeResponse> businessTypeResponses;

    @SerializedName("lmdt")
    private List<LogisticsModeResponse> logisticsModes;

    @SerializedName("rmdt")
    private List<RManagerResponse> rManagerResponses;

    @SerializedName("sadt")
    private List<SubscriptionAccessResponse> subscriptionAccessResponses;

    private boolean validSubscriptionAccessLis;

    /**
     * The manager role requires three lists, and the senior manager role also requires the manager
     * list. The && chain stops at the first failing list. Any other name gives false, and a null
     * name throws NullPointerException.
     */
    @Override
    public boolean isValid(String entityName, boolean b) {
        if (entityName.equalsIgnoreCase(Constants.UserRole.MANAGER_TYPE.getAccountName())) {
            return isValidLogisticsMode() && isValidBusinessTypeList() && isValidSubscriptionAccessLis();
        } else if (entityName.equalsIgnoreCase(Constants.UserRole.SR_MANAGER_TYPE.getAccountName())) {
            return isValidManagerList() && isValidLogisticsMode() && isValidBusinessTypeList() && isValidSubscriptionAccessLis();
        }

        return false;
    }

    /**
     * An empty list counts as invalid rather than vacuously valid, so an empty lbt fails the whole
     * response for both roles.
     */
    public boolean isValidBusinessTypeList() {
        if (businessTypeResponses == null || businessTypeResponses.isEmpty()) return false;
        for (BusinessTypeResponse t : businessTypeResponses) {
            if (!t.isValid("", false)) {
                return false;
            }
        }

        return true;
    }

    public boolean isValidLogisticsMode() {
        if (logisticsModes == null || logisticsModes.isEmpty()) return false;
        for (LogisticsModeResponse t : logisticsModes) {
            if (!t.isValid("", false)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Only the senior manager branch calls this, so a manager-role reply may omit rmdt.
     */
    public boolean isValidManagerList() {
        if (rManagerResponses == null || rManagerResponses.isEmpty()) return false;
        for (RManagerResponse t : rManagerResponses) {
            if (!t.isValid("", false)) {
                return false;
            }
        }

        return true;
    }

    public boolean isValidSubscriptionAccessLis() {
        if (subscriptionAccessResponses == null || subscriptionAccessResponses.isEmpty()) return false;
        for (SubscriptionAccessResponse t : subscriptionAccessResponses) {
            if (!t.isValid("", false)) {
                return false;
            }
        }

        return true;
    }

    public List<BusinessTypeResponse> getBusinessTypeResponses() {
        return businessTypeResponses;
    }

    public List<LogisticsModeResponse> getLogisticsModes() {
        return logisticsModes;
    }

    public List<SubscriptionAccessResponse> getSubscriptionAccessResponses() {
        return subscriptionAccessResponses;
    }

    /**
     * The getter keeps the lowercase r of the field name while the setter below drops it; both act
     * on rManagerResponses.
     */
    public List<RManagerResponse> getrManagerResponses() {
        return rManagerResponses;
    }

    public void setBusinessTypeResponses(List<BusinessTypeResponse> businessTypeResponses) {
        this.businessTypeResponses = businessTypeResponses;
    }

    public void setLogisticsModes(List<LogisticsModeResponse> logisticsModes) {
        this.logisticsModes = logisticsModes;
    }

    public void setManagerResponses(List<RManagerResponse> rManagerResponses) {
        this.rManagerResponses = rManagerResponses;
    }

    public void setSubscriptionAccessResponses(List<SubscriptionAccessResponse> subscriptionAccessResponses) {
        this.subscriptionAccessResponses = subscriptionAccessResponses;
    }
}
