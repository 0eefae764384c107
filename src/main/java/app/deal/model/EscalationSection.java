/*
 * Keeps the deal id and its escalation permission. validate passes only when escalation is allowed
 * and the id is not negative, so an unloaded section (false, 0) fails.
 */
package app.deal.model;

import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;

public class EscalationSection implements DealSection {
    private int id;
    private boolean escalationAllowed;

    public void loadEscalation(DealResponse dealResponse) {
        if (dealResponse == null)
            return;

        id = dealResponse.getId();
        escalationAllowed = dealResponse.isEscalationAllow();
    }

    public int getId() {
        return id;
    }

    public boolean isEscalationAllowed() {
        return escalationAllowed;
    }

    @Override
    public boolean validate() {
        return isEscalationAllowed() && id >= 0;
    }

}
