/*
 * Copies both the plain-text and the parsed ScheduleResponse forms of a deal's condition details.
 * validate always passes, so callers get no signal when either value is null.
 */
package app.deal.model;

import com.solralio.partnersapp.app.api.response.ScheduleResponse;
import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;

public class ConditionSection implements DealSection {
    private String conditionDetails;
    private ScheduleResponse conditionDetailsJson;

    public void loadConditions(DealResponse dealResponse) {
        // On a null response both fields keep their previous values, which are null before any
        // load.
        if (dealResponse == null)
            return;

        conditionDetails = dealResponse.getConditionDetails();
        conditionDetailsJson = dealResponse.getConditionDetailsFromJSON();
    }

    public String getConditionDetails() {
        return conditionDetails;
    }

    public ScheduleResponse getConditionDetailsJson() {
        return conditionDetailsJson;
    }

    @Override
    public boolean validate() {
        return true;
    }
}
