/*
 * Holds the condition details, in their ScheduleResponse form, taken from a deal response.
 * validate passes only when that object exists and its requote list has at least one entry.
 */
package app.deal.model;

import com.solralio.partnersapp.app.api.response.ScheduleResponse;
import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;

public class ConditionDetailsSection implements DealSection {
    private ScheduleResponse conditionDetailsJson;

    public ScheduleResponse getConditionDetailsJson() {
        return conditionDetailsJson;
    }

    public void loadConditionDetails(DealResponse dealResponse) {
        // A null response leaves any earlier value in place.
        if (dealResponse == null)
            return;

        conditionDetailsJson = dealResponse.getConditionDetailsFromJSON();
    }

    @Override
    public boolean validate() {
        return conditionDetailsJson != null && conditionDetailsJson.getRequotes() != null && conditionDetailsJson.getRequotes().size() > 0;
    }
}
